package libs.faustoiocchi.version;

/**
 * Told by a {@link VersionFetcher} how its fetch goes. Every call comes on the main thread.
 */
public interface VersionCallback {

    /** The fetch is about to start. */
    void onStart();

    /**
     * The fetch is over.
     * @param status 0 on success; otherwise the HTTP code, or -1 when the connection failed
     * @param data the trimmed body on success, "" otherwise
     */
    void onFinish(int status, String data);

    /**
     * @param read bytes of the body read so far
     * @param total the body's length, or -1 when the server did not give it
     */
    void onProgress(long read, long total);

    /** The fetch was cancelled; onFinish does not follow. */
    void onCancel();
}

/*
 * Fetches a URL's body with one HTTP GET on an AsyncTask worker thread and reports to a
 * VersionCallback on the main thread. The order is onStart before the request, onProgress for each
 * block read, then either onFinish with the status and trimmed body or onCancel instead. The
 * worker writes the status field, and onPostExecute reads it after doInBackground returns. fetch()
 * calls execute(), which an AsyncTask allows only once, so a second fetch needs a new instance.
 */
package libs.faustoiocchi.version;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads the text at a URL with an HTTP GET off the main thread and hands it, trimmed, to the
 * callback on the main thread. A fetcher runs once.
 */
public class VersionFetcher extends AsyncTask<Void, Long, String> {

    private final String url;
    /** Kept as given; the GET sends only the URL. */
    private final String id;
    private final ArrayList<String> data;
    private final VersionCallback callback;
    /** -1 until the server answers: a failed connection or read leaves it so. */
    private int status = -1;

    public VersionFetcher(String url, String id, ArrayList<String> data, VersionCallback callback) {
        this.url = url;
        this.id = id;
        this.data = data;
        this.callback = callback;
    }

    public void fetch() {
        execute();
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(Void... params) {
        String body = "";
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it also
            // ends as status -1 with "".
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Only 200 counts as success; any other code, e.g. 404, becomes the status and
                // leaves the body "", giving onFinish(404, "").
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    body = read(connection);
                    status = 0;
                } else {
                    status = code;
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // status stays -1 and the body "".
        }
        return body;
    }

    /**
     * Reads the whole body as UTF-8, reporting the bytes read after each block.
     */
    private String read(HttpURLConnection connection) throws IOException {
        // getContentLength gives -1 when the length is unknown, and that value passes straight on
        // as total.
        long total = connection.getContentLength();
        InputStream input = connection.getInputStream();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        long read = 0;
        int count;
        try {
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
                read += count;
                // Progress goes out after each block of up to 1024 bytes, e.g. a 2500-byte body
                // reports 1024, 2048, then 2500.
                publishProgress(read, total);
            }
        } finally {
            input.close();
        }
        // Decoding once at the end keeps a multi-byte character intact even when it is split
        // across two blocks.
        return output.toString("UTF-8");
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        callback.onProgress(values[0], values[1]);
    }

    @Override
    protected void onPostExecute(String body) {
        callback.onFinish(status, body.trim());
    }

    @Override
    protected void onCancelled(String body) {
        callback.onCancel();
    }
}

/*
 * Static logging facade over Android's Log that writes every message at error level under one tag.
 * init applies the tag and on/off switch once; while the tag is non-empty, later calls return
 * false and change nothing. Until a non-empty tag is set, messages use a fallback tag.
 */
package libs.faustoiocchi.ads2;

import android.util.Log;

public class Logger {

    private static String tag = "";
    private static boolean enabled = true;

    public static boolean init (String tag_, boolean enabled_) {
        if (Logger.tag.length() > 0) {
            return false;
        } else {
            Logger.tag = tag_;
            Logger.enabled = enabled_;
            return true;
        }
    }

    public static void logException(Exception ex) {
        if (enabled) {
            ex.printStackTrace();
        }
    }

    public static void log(String message) {
        if (enabled) {
            error(message);
        }
    }

    /**
     * The stack trace prints even when logging is disabled; only the message honours the switch.
     */
    public static void logWithException(String message, Exception e) {
        Logger.log(message);
        e.printStackTrace();
    }

    public static void error(String message) {
        Log.e(Logger.getTag(), message);
    }

    private static String getTag() {
        return tag.length() > 0 ? tag : "org.galrano";
    }

}

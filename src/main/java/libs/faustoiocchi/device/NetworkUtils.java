/*
 * Classifies the current link by asking ConnectivityManager about Wi-Fi first, then mobile,
 * counting a network when it is available and either connected or still connecting. Wi-Fi wins
 * when both qualify, and isConnected is only a check that the result is not NONE.
 */
package libs.faustoiocchi.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import libs.faustoiocchi.ads2.Logger;

public final class NetworkUtils {

    public static ConnectionType getConnectionType(Context context) {

        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null for network types the device does not support, hence the
        // null checks.
        NetworkInfo nInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (nInfo != null && nInfo.isAvailable() && (nInfo.getState() == NetworkInfo.State.CONNECTED || nInfo.getState() == NetworkInfo.State.CONNECTING)) {
            Logger.log("ConnectionInfo(): Connection WiFi");
            return ConnectionType.WIFI;
        }

        nInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // CONNECTING counts too, so isConnected can be true before any traffic can flow.
        if (nInfo != null && nInfo.isAvailable() && (nInfo.getState() == NetworkInfo.State.CONNECTED || nInfo.getState() == NetworkInfo.State.CONNECTING)) {
            Logger.log("ConnectionInfo(): Connection EDGE/2G/3G/4G");
            return ConnectionType.EDGE2G3G;
        }

        Logger.log("ConnectionInfo(): No Connection to Internet");
        return ConnectionType.NONE;

    }

    public static boolean isConnected(Context context) {
        return getConnectionType(context) != ConnectionType.NONE;
    }
}

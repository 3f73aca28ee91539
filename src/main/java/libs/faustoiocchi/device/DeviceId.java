/*
 * Reads the Android ID setting and offers it raw or hashed and upper-cased, logging each value it
 * returns.
 */
package libs.faustoiocchi.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import libs.faustoiocchi.ads2.Logger;
import libs.faustoiocchi.utils.Hashes;

public class DeviceId {

    @SuppressLint("DefaultLocale")
    public static String getDeviceId(Context context) {
        // Upper-casing uses the default locale, which is what the lint suppression above covers.
        final String deviceId = Hashes.hash(getAndroidId(context)).toUpperCase();
        Logger.log("Device Android ID: " + deviceId);
        return deviceId;
    }

    public static String getAndroidId(Context context) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Logger.log("Android ID: " + androidId);
        return androidId;
    }


}

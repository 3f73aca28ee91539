package org.galrano.leyes.free.preferences;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import libs.faustoiocchi.ads2.Logger;

public class PreferenceHelper {

    /**
     * Increments the counter stored under <code>pref</code>.
     *
     * @param context
     * @param pref    preference to be read from android
     * @param limit   return true AND reset the counter to 0 once the incremented counter exceeds this value
     * @return true if the incremented counter exceeded <code>limit</code>
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static boolean incrementCounter(Context context, String pref,
                                            int limit) {
        final SharedPreferences prefs = getPreferences(context);
        int numberOfTimes = prefs.getInt(pref, 0);
        boolean hitLimit;
        hitLimit = (++numberOfTimes > limit);
        Logger.log("Times PREFERENCES " + pref + ": " + numberOfTimes);
        if (hitLimit) numberOfTimes = 0;
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(pref, numberOfTimes);
        // apply() writes in the background and exists only from API 9, so older devices use the
        // blocking commit().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            editor.apply();
        else editor.commit();
        return hitLimit;
    }


    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(
                "leyes", Context.MODE_PRIVATE);
    }

    public static String getTextToSearch(Context context) {
        return getPreferences(context).getString("text_to_search", "").trim();
    }

    public static void setTextToSearch(Context context, String textToSearch) {
        // A null textToSearch throws here. The value is trimmed both on write and on read.
        getPreferences(context).edit().putString("text_to_search", textToSearch.trim()).commit();
    }

    //ADS
    public static boolean shouldShowInterstitialAd(Context context) {
        // With limit 7, calls one to seven return false. The eighth call returns true and stores
        // 0, so the interstitial shows on every eighth call.
        return incrementCounter(context, "times_ad_interstitial", 7);
    }

}

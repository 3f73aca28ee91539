// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loads with no network, records show().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad with no ad network behind it: loadAd() marks it loaded and tells the listener on
 * the main looper; show() uses the loaded ad up and remembers that it was shown.
 */
public final class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
    }

    /** No ad network is asked, so the unit id is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * No listener is called here, whereas the real SDK reports onAdOpened when the ad appears and
     * onAdClosed when it is dismissed.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            shown = true;
        }
    }

    /** Whether show() has displayed a loaded ad. */
    public boolean wasShown() {
        return shown;
    }
}

// Stand-in for the Google Mobile Ads SDK's AdView: an empty banner view that "fills" every request.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner view with no ad network behind it: each loadAd() is answered with onAdLoaded() on the
 * main looper, the view itself staying empty.
 */
public class AdView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /** No ad network is asked, so the unit id is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The listener is read when the answer runs, so one removed meanwhile hears nothing. */
    public void loadAd(AdRequest request) {
        // The real AdView throws IllegalStateException if loadAd() comes before the ad size and
        // unit id are set; this stub answers regardless.
        handler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Drops the listener and any answer not yet delivered. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}

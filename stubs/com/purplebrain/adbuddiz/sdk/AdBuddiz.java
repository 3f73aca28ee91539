// Stand-in for the AdBuddiz SDK's AdBuddiz: no ad network, so every showAd() fails to the delegate.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

/** The SDK's entry point. Nothing can be cached or shown without an ad network. */
public final class AdBuddiz {

    private static AdBuddizLogLevel logLevel = AdBuddizLogLevel.Error;
    private static String publisherKey;
    private static AdBuddizDelegate delegate;

    private AdBuddiz() {
    }

    public static void setLogLevel(AdBuddizLogLevel level) {
        logLevel = level;
    }

    public static void setPublisherKey(String key) {
        publisherKey = key;
    }

    /** There is no ad network to cache from, so no ad is cached and didCacheAd never comes. */
    public static void cacheAds(Activity activity) {
    }

    public static void setDelegate(AdBuddizDelegate adBuddizDelegate) {
        delegate = adBuddizDelegate;
    }

    /** Reports at once why no ad is shown: no publisher key set, or else no ad network. */
    public static void showAd(Activity activity) {
        AdBuddizError error = publisherKey == null
                ? AdBuddizError.MISSING_PUBLISHER_KEY : AdBuddizError.NO_NETWORK_AVAILABLE;
        if (logLevel != AdBuddizLogLevel.Silent) {
            Log.w("AdBuddiz", "Ad not shown: " + error);
        }
        if (delegate != null) {
            delegate.didFailToShowAd(error);
        }
    }
}

// Stand-in for the AdBuddiz SDK's AdBuddizError: why an ad was not shown.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
    MISSING_PUBLISHER_KEY, NO_NETWORK_AVAILABLE
}

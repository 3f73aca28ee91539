// Stand-in for an AdBuddiz SDK enum: the state of an ad (as MRAID names them).
package com.purplebrain.adbuddiz.sdk.f;

public enum l {
    LOADING, DEFAULT, EXPANDED, HIDDEN
}

// Stand-in for an AdBuddiz SDK enum: the kinds of event an ad's controller (c) reports.
package com.purplebrain.adbuddiz.sdk.f;

public enum h {
    ERROR, STATE_CHANGE
}

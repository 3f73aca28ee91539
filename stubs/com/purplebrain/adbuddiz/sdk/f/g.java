// Stand-in for an AdBuddiz SDK type held by an ad's controller (c); c uses nothing of it.
package com.purplebrain.adbuddiz.sdk.f;

public interface g {
}

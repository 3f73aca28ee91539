// Stand-in for an AdBuddiz SDK class: the ad an ad's controller (c) is built for; c uses nothing of it.
package com.purplebrain.adbuddiz.sdk.e.a;

public class i {
}

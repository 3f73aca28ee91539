// Stand-in for the AdBuddiz SDK's AdBuddizLogLevel: how much the SDK logs.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
    Info, Error, Silent
}

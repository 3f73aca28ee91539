// Stand-in for an AdBuddiz SDK class: the receiver of the events an ad's controller (c) sends.
package com.purplebrain.adbuddiz.sdk.f;

public interface a {

    /** An event with a message, naming the ad command it came from. */
    void a(h event, String message, String command);

    /** Hands the ad a state under a name (c sends "_setState"). */
    void a(String name, l state);

    /** An event carrying the ad's new state. */
    void a(h event, l state);
}

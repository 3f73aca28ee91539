// Stand-in for an AdBuddiz SDK class: carries out the commands an ad sends (close, open URL, play video).
package com.purplebrain.adbuddiz.sdk.f;

import android.net.Uri;

public interface f {

    /** Closes the ad. */
    void a();

    /** Opens a URL. */
    void a(Uri uri);

    /** Plays a video. */
    void b(Uri uri);
}

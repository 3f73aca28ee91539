/*
 * Checks c in one pass: the settings c.a(WebView) leaves on a web view, how an instance reports
 * URI commands through the objects in its h_3 and c fields, and which state changes reach them.
 * Both objects append to one list, so the final assertion also fixes the order of every callback.
 */
package com.purplebrain.adbuddiz.sdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad's controller c: its web view set-up, the commands an ad sends, its state changes. */
@RunWith(RobolectricTestRunner.class)
public class CommandHandlerTest {

    @Test
    public void setsUpTheWebViewHandsOnCommandsAndReportsWhatItRefuses() {
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        c.a(web);
        WebSettings s = web.getSettings();
        // Scrollbars must be off and JavaScript and file access on, while the media user-gesture
        // rule, content access and file-URL access must all be off.
        assertFalse(web.isVerticalScrollBarEnabled() || web.isHorizontalScrollBarEnabled());
        assertTrue(s.getJavaScriptEnabled() && s.getAllowFileAccess());
        assertFalse(s.getMediaPlaybackRequiresUserGesture() || s.getAllowContentAccess()
                || s.getAllowFileAccessFromFileURLs() || s.getAllowUniversalAccessFromFileURLs());

        final List<String> heard = new ArrayList<String>();
        c ad = new c(null);
        ad.h_3 = new f() {
            public void a() { heard.add("close"); }
            public void a(Uri uri) { heard.add("open " + uri); }
            public void b(Uri uri) { heard.add("play " + uri); }
        };
        ad.c = new a() {
            public void a(h event, String message, String command) { heard.add(event + " " + command); }
            public void a(String name, l state) { heard.add(name + " " + state); }
            public void a(h event, l state) { heard.add(event + " " + state); }
        };
        // Each command becomes a URI under the same prefix with a percent-encoded parameter. The
        // two urls and one uri that do not decode to usable addresses must come back as errors,
        // not as opens or plays.
        String[] commands = {"/close", "/open?url=http%3A%2F%2Fshop.example%2Fa", "/open?url=ht%20tp%3Ax",
                "/open?url=%25zz", "/playVideo?uri=http%3A%2F%2Fv.example%2Fv.mp4", "/playVideo?uri=%25zz",
                "/setOrientationProperties?allowOrientationChange=false&forceOrientation=landscape",
                "/setOrientationProperties?forceOrientation=portrait",
                "/setOrientationProperties?allowOrientationChange=true&forceOrientation=sideways"};
        for (String command : commands) {
            c.access$700(ad, Uri.parse("mraid://ad" + command));
        }
        // Setting the same state twice adds only one _setState entry and one STATE_CHANGE entry in
        // total.
        ad.a(l.DEFAULT);
        ad.a(l.DEFAULT);
        assertEquals(Arrays.asList("close", "open http://shop.example/a", "ERROR open", "ERROR open",
                "play http://v.example/v.mp4", "ERROR playVideo", "ERROR setOrientationProperties",
                "_setState DEFAULT", "STATE_CHANGE DEFAULT"), heard);
        // The first orientation command sets l and m; the two later ones add a single error
        // between them and leave both fields unchanged.
        assertFalse(ad.l);
        assertEquals("landscape", ad.m);
    }
}

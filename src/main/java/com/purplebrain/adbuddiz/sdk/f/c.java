/*
 * Drives an ad WebView through the MRAID 2.0 command set. The static a(WebView) sets up the
 * WebView, and access$700 handles each command URI by its path. The close, open and playVideo
 * commands go to h_3. For open and playVideo, the URL must first pass decoding and a java.net.URI
 * syntax check; bad input is reported through c.a with h.ERROR and the command name.
 * setOrientationProperties stores its values in l and m, and a(l) reports a state to c only when
 * it differs from d.
 */
package com.purplebrain.adbuddiz.sdk.f;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

public final class c {

  private static boolean j;

  static {
    j = false;
  }


  // mraid properties
  List k;

  public WebView b;
  public a c;
  public l d;
  public boolean e;
  public boolean f;

  /**
   * Last accepted allowOrientationChange value; it starts true until a valid
   * setOrientationProperties command replaces it.
   */
  boolean l;
  /**
   * Last accepted forceOrientation value, always one of the strings in k.
   */
  String m;

  public Point g;

  public f h_3;
  public g i;
  public com.purplebrain.adbuddiz.sdk.e.a.i a;

  public c(com.purplebrain.adbuddiz.sdk.e.a.i a) {
    this.k = null;
    this.b = null;
    this.c = null;
    this.d = null;
    this.e = false;
    this.f = false;

    this.l = true;
    this.m = "none";

    this.g = new Point(0, 0);

    this.h_3 = null;
    this.i = null;
    this.a = a;

    // forceOrientation must be one of these three strings; any other value is reported as an error
    // and leaves l and m unchanged.
    this.k = Arrays.asList("none", "portrait", "landscape");
  }

  // Turns on WebView remote debugging when the debug flag is set
  @SuppressLint("NewApi")
  public static void a() {
    if (j && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
  }

  /**
   * Each setter sits behind the SDK level where that WebSettings method first exists, so older
   * devices skip it. JavaScript and plain file access are enabled on every level, but file-URL
   * pages get no cross-origin or content access from 16 and 11 up.
   */
  @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
  public static void a(WebView webView) {
    webView.setVerticalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);

    WebSettings settings = webView.getSettings();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      settings.setMediaPlaybackRequiresUserGesture(false);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      settings.setAllowFileAccessFromFileURLs(false);
      settings.setAllowUniversalAccessFromFileURLs(false);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      settings.setAllowContentAccess(false);
    }

    settings.setJavaScriptEnabled(true);
    settings.setAllowFileAccess(true);
  }

  // Handles a command sent by the ad, selected by the path of the URI
  static void access$700(c controller, Uri uri) {
    // A path other than these four is ignored, and no error is reported.
    if ("/close".equals(uri.getPath())) {
      controller.h_3.a();
    } else if ("/open".equals(uri.getPath())) {
      String url = uri.getQueryParameter("url");
      // If the url parameter is missing, the command does nothing.
      if (url != null) {
        try {
          url = URLDecoder.decode(url, "UTF-8");
          // The URI is built only to check its syntax. On a URISyntaxException, or a malformed
          // escape, the call below is skipped and the URL is reported.
          new URI(url);
          controller.h_3.a(Uri.parse(url));
        } catch (URISyntaxException | IllegalArgumentException ex) {
          controller.c.a(h.ERROR, "'" + url + "' is not a valid URL. Will not be open", "open");
        } catch (UnsupportedEncodingException ex) {
          controller.c.a(h.ERROR, "UTF-8 is not a valid charset", "open");
        }
      }
    } else if ("/setOrientationProperties".equals(uri.getPath())) {
      String allowOrientationChange = uri.getQueryParameter("allowOrientationChange");
      String forceOrientation = uri.getQueryParameter("forceOrientation");
      // Both parameters are required; if either one is missing, the command is ignored without a
      // report.
      if (allowOrientationChange != null && forceOrientation != null) {
        if (!controller.k.contains(forceOrientation)) {
          controller.c.a(h.ERROR,
              "'" + forceOrientation
              + "' is not one of the orientation defined in MRAID 2.0. Allowed values are "
              + controller.k.toString(), "setOrientationProperties");
        } else {
          // parseBoolean gives true only for "true" in any letter case, so a value like "yes"
          // stores false.
          controller.l = Boolean.parseBoolean(allowOrientationChange);
          controller.m = forceOrientation;
        }
      }
    } else if ("/playVideo".equals(uri.getPath())) {
      String videoUri = uri.getQueryParameter("uri");
      // If the uri parameter is missing, nothing happens; otherwise it is decoded and checked the
      // same way as /open, and failures are reported under playVideo.
      if (videoUri != null) {
        try {
          videoUri = URLDecoder.decode(videoUri, "UTF-8");
          new URI(videoUri);
          controller.h_3.b(Uri.parse(videoUri));
        } catch (URISyntaxException | IllegalArgumentException ex) {
          controller.c.a(h.ERROR, "'" + videoUri + "' is not a valid URI. Will not be played", "playVideo");
        } catch (UnsupportedEncodingException ex) {
          controller.c.a(h.ERROR, "UTF-8 is not a valid charset", "playVideo");
        }
      }
    }
  }

  /**
   * A state is pushed only when it changes. The new value goes to c.a first with "_setState", then
   * with h.STATE_CHANGE, so setting the same state twice sends nothing.
   */
  public final void a(l d) {
    if (this.d != d) {
      this.d = d;
      this.c.a("_setState", d);
      this.c.a(h.STATE_CHANGE, d);
    }
  }

  /**
   * Reads the metrics from the WebView's context, so b must be assigned first; the constructor
   * leaves it null.
   */
  public final DisplayMetrics b() {
    return this.b.getContext().getResources().getDisplayMetrics();
  }
}

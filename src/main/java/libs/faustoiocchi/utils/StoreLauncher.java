/*
 * Builds and starts Android intents that open the store page, a web page, a share chooser or a
 * mail app. Each method starts one activity at once and returns. No FLAG_ACTIVITY_NEW_TASK is
 * added, so callers pass an Activity context. When no app handles an intent, startActivity throws
 * ActivityNotFoundException.
 */
package libs.faustoiocchi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the Android intents for the store, sharing and e-mail.
 */
public class StoreLauncher {

  /** Where the author's list of apps is. */
  static final String MORE_APPS_URL = "http://more-apps.example/";

  /** Opens this package's page in the store. */
  public static void openStore(Activity activity) {
    rateApp(activity);
  }

  /** The store rates an app from its page. */
  public static void rateApp(Context context) {
    // The package name comes from the context and goes into a market: URI, so the page opened is
    // always the calling app's own.
    view(context, "market://details?id=" + context.getPackageName());
  }

  public static void showMoreApps(Context context) {
    view(context, MORE_APPS_URL);
  }

  /** Lets the user pick the app that sends the text; title heads the chooser and may be null. */
  public static void shareText(Context context, String title, String subject, String text) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    context.startActivity(Intent.createChooser(intent, title));
  }

  public static void sendEmail(Context context, String[] to, String subject, String body) {
    // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps, and the recipients
    // travel as the EXTRA_EMAIL array.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    intent.putExtra(Intent.EXTRA_EMAIL, to);
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    intent.putExtra(Intent.EXTRA_TEXT, body);
    context.startActivity(intent);
  }

  private static void view(Context context, String url) {
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}

package libs.faustoiocchi.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;

import java.math.BigInteger;
import java.util.ArrayList;

import libs.faustoiocchi.ButtonIds;
import libs.faustoiocchi.LayoutIds;
import libs.faustoiocchi.ads2.Logger;

/**
 * With this activity you check if the application has an update
 */
public class ActivityCheckVersion extends Activity {

  /**
   * Shared across calls so that its checking and fetcher state persist between checks.
   */
  private static VersionChecker checker;
  
  /**
   * Checks if there is a newer version of the application
   * @param context The android context
   * @param appkeys The key passed to the version fetcher
   * @return true if the application is the last version. False if not
   */
  public static boolean checkVersion(Activity context, String appkeys) {
    return checkVersion(context, appkeys, null, null);
  }
  
  /**
   * Opens the update screen and returns false when the saved version is newer. Otherwise it
   * returns true and may start the daily fetch.
   */
  public static boolean checkVersion(Activity context, String appkeys, String id, ArrayList<String> data) {
    
    if (checker == null) {
      checker = new VersionChecker();
    }
    
    return checker.check(context, appkeys, id, data);    
  }
  
  public static void openVersionScreen(Activity context) {
    Intent intentUpdate = new Intent(context, ActivityCheckVersion.class);
    context.startActivity(intentUpdate);
    // By this point the update screen has already been started. A failure in finish() is only
    // logged.
    try {
      context.finish();
    }
    catch(Exception ex) {
      Logger.logException(ex);
    }
  }
  
  /**
   * Checks if the version only contains digits and dots
   * @param version The version to check
   * @return {@code true} if the version is a number. {@code false} otherwise
   */
  
  static boolean isNumeric(String version) {
    // Null or empty text gives false. "1.2.3" gives true and "1.2b" gives false.
    boolean result = false;
    if (!TextUtils.isEmpty(version)) {
      result = true;
      for (int i = 0; result && i < version.length(); i++) {
        result = ("0123456789.".indexOf(version.charAt(i)) >= 0);        
      }
    }
    return result;
  }
  
  /**
   * Compares the version passed by parameter with the current version. If
   * the passed version is not greater than the current version will return true,
   * otherwise will return false
   * @param version The version to compare version
   * @return {@code true} if the current version is greater than or equal to the passed version or if
   * the passed version is not numeric
   */
  public static boolean isLatestVersion(String version) {
    // Input that is not numeric, including null, counts as the latest version.
    boolean result = true; 
    if (isNumeric(version)) {
      Logger.log(version + " - " + App.getVersionName());
      // Compared part by part as numbers, so "1.10" is newer than "1.5"; a missing part counts as 0.
      String[] saved = version.split("\\.");
      String[] installed = App.getVersionName().split("\\.");
      int order = 0;
      for (int i = 0; order == 0 && i < Math.max(saved.length, installed.length); i++) {
        order = new BigInteger("0" + (i < saved.length ? saved[i] : ""))
            .compareTo(new BigInteger("0" + (i < installed.length ? installed[i] : "")));
      }
      result = order < 1;
    }
    return result;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must be called before setContentView, or the window feature request fails.
    requestWindowFeature(Window.FEATURE_NO_TITLE);   
    super.onCreate(savedInstanceState);  
    
    setContentView(LayoutIds.activity_check_version);
    
    // The layout must contain both buttons, or findViewById returns null and the next line throws.
    Button buttonAccept = ((Button)findViewById(ButtonIds.button_accept));
    buttonAccept.setOnClickListener(new AcceptListener(this));
    
    Button buttonCancel = ((Button)findViewById(ButtonIds.button_cancel));
    buttonCancel.setOnClickListener(new CancelListener(this));    
  }
}

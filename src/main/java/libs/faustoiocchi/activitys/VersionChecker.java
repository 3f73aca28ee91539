/*
 * Decides whether the installed version is current and opens the version screen when a newer one
 * is known. It fetches the latest version through VersionFetcher at most once per
 * DateUtils.today() value. The last fetched version and the last check date live in the default
 * shared preferences. checking and fetcher are shared with ActivityVersionCallback, which sets
 * checking, clears fetcher and calls startFetch again with the result.
 */
package libs.faustoiocchi.activitys;

import android.app.Activity;

import java.util.ArrayList;

import libs.faustoiocchi.utils.DateUtils;
import libs.faustoiocchi.version.VersionFetcher;

public class VersionChecker {

  /**
   * Set when a fetch starts and cleared by onFinish; while it is set, startFetch starts no new
   * fetch.
   */
  VersionFetcher fetcher;
  /**
   * True after a fetch finishes; showVersionScreen and onCancel set it back to false.
   */
  boolean checking = false;
  
  VersionChecker() {
  }
  
  final boolean check(Activity context, String appkeys, String id, ArrayList<String> data) {
    boolean result = false;
    
    // With nothing saved, the installed version is compared with itself, e.g. "1.4" against "1.4",
    // which counts as latest.
    if (ActivityCheckVersion.isLatestVersion(getSavedVersion())) {
      
      if (shouldCheckToday()) {
        // checking is passed as the flag, so if an earlier fetch has finished (true) no screen
        // opens here; otherwise a fetch starts unless one is already running.
        startFetch(context, appkeys, checking, id, data);
      }
      
      result = true;
    }
    else {
      showVersionScreen(context);
    }
    
    return result;
  }  
  
  final void startFetch(Activity context, String appkeys, boolean latestVersion, String id, ArrayList<String> data) {
    if (context != null) {
      // After a fetch has finished, this call only reports its result, opening the screen when the
      // fetched version was newer.
      if (checking) {
        if (!latestVersion) {
          showVersionScreen(context);
        }  
      }
      else if (fetcher == null) {
        fetcher = new VersionFetcher(appkeys, id, data, new ActivityVersionCallback(
            this, context, appkeys, id, data));
        fetcher.fetch();
      }
    }
  }  
  
  private void showVersionScreen(Activity context) {
    checking = false;
    ActivityCheckVersion.openVersionScreen(context);
  }
  
  private boolean shouldCheckToday() { 
    String lastDayCheck = App.getPreferences().getString("check_version__last_date", "");
    String today = DateUtils.today();
    // The values are compared as strings, and the new value is saved before any fetch, so a failed
    // fetch is not retried until today() returns a later value.
    boolean result = today.compareTo(lastDayCheck) > 0;
    if (result) {
      App.getPreferences().edit().putString("check_version__last_date", today).commit();
    }
    return result;
  }
  
  void saveVersion(String version) {
    App.getPreferences().edit().putString("check_version__version_app", version).commit();  
  }
  
  private String getSavedVersion() {
    return App.getPreferences().getString("check_version__version_app", App.getVersionName());
  }
}

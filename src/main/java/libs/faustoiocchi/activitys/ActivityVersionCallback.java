/*
 * VersionFetcher callback that writes a finished fetch's outcome into VersionChecker, then calls
 * startFetch again to act on it, using the original activity, keys, id and data.
 */
package libs.faustoiocchi.activitys;

import android.app.Activity;

import java.util.ArrayList;

import libs.faustoiocchi.version.VersionCallback;

class ActivityVersionCallback implements VersionCallback {

  final VersionChecker checker;
  private final Activity activity;
  private final String appKeyId;
  private final String appId;  
  private final ArrayList<String> data;  
  
  ActivityVersionCallback(VersionChecker checker, Activity activity, String appKeyId, String appId, ArrayList<String> data) {
    this.checker = checker;
    this.activity = activity;
    this.appKeyId = appKeyId;
    this.appId = appId;
    this.data = data;
  }            
  
  @Override
  public void onStart() {
    
  }

  @Override
  public void onFinish(int status, String data) {
    // checking is set first so the startFetch call below takes its result branch instead of
    // fetching again; clearing fetcher lets a later fetch start.
    checker.checking = true;
    checker.fetcher = null;
    
    // Any status other than 0 keeps this true, so no screen opens. Example: status 0, data "2.1",
    // installed "2.0" saves "2.1", gives false, and the screen opens.
    boolean newVersion = true;
    if (status == 0) {
      if (ActivityCheckVersion.isNumeric(data)) {
        checker.saveVersion(data);
      }        
      newVersion = ActivityCheckVersion.isLatestVersion(data);
    }
    
    checker.startFetch(activity, appKeyId, newVersion, this.appId, this.data);
  }

  @Override
  public void onProgress(long read, long total) {
    
  }

  @Override
  public void onCancel() {
    checker.checking = false;
  }
  
}

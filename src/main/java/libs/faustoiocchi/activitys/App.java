/*
 * Application subclass that copies the app's name, package, installer, version and device id into
 * static fields read by static getters. onCreate passes an empty name to init, and init sets up
 * Logger, calls super.onCreate and registers the instance. The constructor empties every static
 * value, so the getters return real data only after init has run.
 */
package libs.faustoiocchi.activitys;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import libs.faustoiocchi.ads2.Logger;
import libs.faustoiocchi.device.AppInfo;
import libs.faustoiocchi.device.DeviceId;

public class App extends Application {
  
  private static App instance = null;
  private static String appName;
  private static String appPackage;
  private static String deviceId;
  private static String vendor;
  
  private static String versionLabel;
  private static String versionName;
  private static int versionCode;
  
  @Override
  public void onCreate() {    
    // An empty name makes init pass AppInfo's app name to Logger.init, with debug off.
    init("", false);
  }
  
  public void init(String appName, boolean debug) {
    AppInfo appInfo = AppInfo.getInstance(this);
    
    // Logger is set up before anything else so the VENDOR line at the end uses the chosen name and
    // debug flag.
    Logger.init((appName.length() == 0) ? appInfo.appName : appName, debug);
    
    super.onCreate();
    
    instance = this;
    
    App.appName = appInfo.appName;
    App.appPackage = this.getPackageName();
    App.vendor = AppInfo.getInstallerPackageName();
    App.versionCode = appInfo.versionCode;
    App.versionName = appInfo.versionName;
    // The label is the version name with a leading "v", e.g. "1.2" becomes "v1.2"; getFullTitle
    // appends it after the app name.
    App.versionLabel = "v" + appInfo.versionName;
    App.deviceId = DeviceId.getDeviceId(this);    
    
    Logger.log("VENDOR: " + App.getVendor());
  }
  
  @Override
  public void onTerminate() {
    instance = null;
    
    super.onTerminate();
  }
  
  // Every new instance resets the shared values
  public App() {
    App.appName = "";
    App.appPackage = "";
    App.deviceId = "";
    App.vendor = "";
    App.versionLabel = "";
    App.versionName = "";
    App.versionCode = 0;
  }
  
  /**
   * If no instance is registered, before init or after onTerminate, a new unregistered App is
   * returned, and its constructor empties the shared values.
   */
  public static App getInstance() {
    synchronized (App.class) {
      if (instance == null) {
        return new App();
      }
      
      return instance;
    }
  }
  
  public static String getAppName() {
    return App.appName;
  }
  
  public static String getFullTitle() {
    return App.getAppName() + " " + App.getVersionLabel();  
  }
  
  public static String getAppPackage() {
    return App.appPackage;
  }
  
  public static SharedPreferences getPreferences() {
    // The context comes from getInstance, so this relies on init having registered the running
    // Application.
    return PreferenceManager.getDefaultSharedPreferences(App.getInstance());
  }
  
  public static String getAppDeviceId() {
    return App.deviceId;
  }
  
  public static String getVendor() {
    return App.vendor;
  }
  
  public static String getVersionLabel() {
    return App.versionLabel;
  }
  
  public static String getVersionName() {
    return App.versionName;
  }  
}

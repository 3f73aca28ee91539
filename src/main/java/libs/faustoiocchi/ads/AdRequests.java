package libs.faustoiocchi.ads;

import com.google.android.gms.ads.AdRequest;

import libs.faustoiocchi.activitys.App;

public class AdRequests {
  
  /**
   * Nothing in this class assigns it, so it stays false. When true, requests mark the
   * App.getAppDeviceId() device as a test device.
   */
  private static boolean testMode = false;
  
  public static AdRequest createRequest() {
    AdRequest adRequest = null;
    
    AdRequest.Builder builder = new AdRequest.Builder();
    
    if (testMode) {
        adRequest = builder.addTestDevice(App.getAppDeviceId()).build();
    }          
    else {
      adRequest = builder.build();
    }          
    
    return adRequest;
  }
}

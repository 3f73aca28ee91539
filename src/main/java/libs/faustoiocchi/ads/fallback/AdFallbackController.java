/*
 * Chooses the ad source once, when it is built, and forwards pause and resume to whichever one
 * exists. release destroys it and clears the field, so later calls do nothing.
 */
package libs.faustoiocchi.ads.fallback;

import android.app.Activity;
import android.os.Build;

import libs.faustoiocchi.ads.BannerAd;
import libs.faustoiocchi.ads2.AdRefresher;

/**
 * Shows a BannerAd when Play services are available, otherwise an AdRefresher on the fallback ad
 * URL. At most one of them is active.
 */
public class AdFallbackController {

  private BannerAd banner;
  
  private AdRefresher fallback;
  
  public AdFallbackController(Activity activity, String bannerAdUnitId, String fallbackAdUrl, int containerId) {
    
    // Below Gingerbread, no BannerAd is created and the fallback is used directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      banner = new BannerAd(activity, bannerAdUnitId, containerId);
      // The check is repeated here so that, when services are missing, the banner is dropped and
      // the fallback is built in the same container.
      if (!banner.checkPlayServices()) {
        banner.destroy();
        banner = null;
        
        fallback = new AdRefresher(activity, fallbackAdUrl, containerId, 30000L);
      } 
    }          
    else {
      fallback = new AdRefresher(activity, fallbackAdUrl, containerId, 30000L);
    }          
  }
  
  public void release() {
    if (fallback != null) {
      fallback.destroyBanner();
      fallback = null;
    }
    
    if (banner != null) {
      banner.destroy();
      banner = null;
    }
  }
  
  public void pause() {
    if (fallback != null) {
      fallback.stop();
    }
    
    if (banner != null) {
      banner.pause();
    }
  }
  
  public void resume() {
    if (fallback != null) {
      fallback.start();
    }
    
    if (banner != null) {
      banner.resume();
    }
  }
  
  
}

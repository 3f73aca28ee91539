/*
 * AdMob listener for a BannerAd. It logs the reason when a load fails, and shows the banner's
 * AdView once an ad loads, but only while the banner's activity is still alive. BannerAd adds the
 * AdView hidden, so onAdLoaded is what makes it visible.
 */
package libs.faustoiocchi.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import libs.faustoiocchi.ads2.Logger;

/**
 * Listener para los banners de la aplicación
 */
public class BannerListener extends AdListener {

  final BannerAd banner;

  public BannerListener(BannerAd banner) {
    this.banner = banner;    
  }
  
  public void onAdFailedToLoad(int error) {
    if (banner.isActivityAlive()) {
      String errorReason = "";
      // A code outside these four leaves the reason empty, so only the message prefix is logged.
      switch(error) {
        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
          errorReason = "Internal error";
          break;
        case AdRequest.ERROR_CODE_INVALID_REQUEST:
          errorReason = "Invalid request";
          break;
        case AdRequest.ERROR_CODE_NETWORK_ERROR:
          errorReason = "Network Error";
          break;
        case AdRequest.ERROR_CODE_NO_FILL:
          errorReason = "No fill";
          break;
      }
      Logger.log("ERROR cargando AdMob: " + errorReason);
    }
  }

  public void onAdLeftApplication() {
    
  }

  public void onAdOpened() {
    
  }
  
  public void onAdClosed() {
    
  }

  public void onAdLoaded() {
    if (banner.isActivityAlive() && banner.container != null) {
      if (banner.adView != null) {
        //TODO por ahora mostrar el banner sin animaciones
        banner.adView.setVisibility(View.VISIBLE);   
      }
      else {
        banner.adView.setVisibility(View.GONE);
      }
    }
  }
}

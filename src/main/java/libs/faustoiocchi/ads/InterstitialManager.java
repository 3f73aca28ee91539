/*
 * Requests an interstitial once every interval recorded actions; InterstitialListener shows it as
 * soon as it has loaded.
 */
package libs.faustoiocchi.ads;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialManager {

  //Anuncio intersticial
  InterstitialAd interstitial;
  
  private int count = 0;
  private int interval = 0;
  
  public InterstitialManager(Context context, String adunit) {
    this(context, adunit, 0);
  }
  
  public InterstitialManager(Context context, String adunit, int interval) {
    this.interval = interval;
    
    // Creamos el banner de intersticial
    interstitial = new InterstitialAd(context);
    interstitial.setAdUnitId(adunit);
    
    interstitial.setAdListener(new InterstitialListener(this));
  }
  
  public void recordAction() {
    count++;
    // With an interval of 0 or 1, every call loads an ad; with 3, the third, sixth and later
    // multiples load, since count goes back to 0.
    if (count >= interval) {
      count = 0;
      interstitial.loadAd(AdRequests.createRequest());
    }
  }
}

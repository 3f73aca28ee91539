package libs.faustoiocchi.ads;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
  
  final InterstitialManager manager;
  
  InterstitialListener(InterstitialManager manager) {
    this.manager = manager;
  }
  
//Listener cuando el intersticial ha sido cargado
  public void onAdLoaded() {
      super.onAdLoaded();
      
      if (manager.interstitial.isLoaded()) {
        manager.interstitial.show();
      }
  }
  
  //Listener cuando el intersticial ha fallado a la hora de ser cargado 
  public void onAdFailedToLoad(int errorCode) {
      // Failures are not retried. The next load waits until the count reaches the interval again.
      super.onAdFailedToLoad(errorCode);
  }  
}

package libs.faustoiocchi.ads;

import java.util.Timer;

/**
 * Temporizador para poder cambiar los banners de publicidad
 */
class RefreshTimer extends Timer {

  final BannerAd banner;  

  /**
   * Runs on the timer's own thread. It fires first after refreshTime ms and then every refreshTime
   * ms.
   */
  public RefreshTimer(BannerAd banner, long refreshTime) {
    this.banner = banner;
    scheduleAtFixedRate(new RefreshTask(this), refreshTime, refreshTime);
  }
}

package libs.faustoiocchi.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.lang.ref.WeakReference;

import libs.faustoiocchi.ads2.Logger;
import libs.faustoiocchi.device.ScreenInfo;

/**
 * Clase de soporte para la publicidad añadida a la aplicación a través de 
 * 				AdMob
 */
public class BannerAd {

  Activity activity;
  ViewGroup container;

  /** La vista principal del banner */
  AdView adView;

  /** Temporizador para poder cambiar el banner cada cierto tiempo */
  private RefreshTimer refreshTimer;
  
  /**
   * Constructor de la clase
   *
   * @param context El contexto de la aplicación
   * @param adUnit El código identificador del banner
   * @param containerId El id de la vista que contiene el banner
   */
  public BannerAd(Activity context, String adUnit, int containerId) {
    this(context, adUnit, containerId, false);
  }
  
  /**
   * isActivityAlive() checks this reference: a cleared reference or a finishing activity counts as
   * dead.
   */
  private final WeakReference<Activity> activityRef;
  
  /**
   * Constructor de la clase
   *
   * @param context El contexto de la aplicación
   * @param adUnit El código identificador del banner
   * @param containerId El id de la vista que contiene el banner
   * @param smart si se debe usar smart banner
   */
  public BannerAd(Activity context, String adUnit, int containerId, boolean smart) {
    activityRef = new WeakReference<Activity>(context);
    activity = context;
    // This is null when the id is missing from the layout. In that case no ad view is created and
    // the object does nothing.
    container = (ViewGroup)activity.findViewById(containerId);
    
    if (checkPlayServices()) {
      if (container != null) {
        AdSize adSize;
        if (smart) {
          adSize = AdSize.SMART_BANNER;
        }
        else {
          ScreenInfo screen  = new ScreenInfo(activity);
          // Picks the widest standard size that fits. For example, 800dp gives LEADERBOARD, 600dp
          // gives FULL_BANNER and 360dp gives BANNER.
          if (screen.widthDp >= 728.f)
            adSize = AdSize.LEADERBOARD;
          else if (screen.widthDp >= 468.f)
            adSize = AdSize.FULL_BANNER;  
          else
            adSize = AdSize.BANNER;
        }
        adView = new AdView(activity);
        adView.setAdUnitId(adUnit);
        adView.setAdSize(adSize);
        adView.setAdListener(new BannerListener(this));
        // The view stays hidden until BannerListener.onAdLoaded shows it, so an empty slot takes
        // no space.
        adView.setVisibility(View.GONE); 
        adView.loadAd(AdRequests.createRequest()); 
        container.addView(adView);
        
        // Reloads every 30000 ms, with the first reload after the same delay.
        refreshTimer = new RefreshTimer(this, 30000);
      }
    }
    else {
      destroy();
    }
  }
  
  /**
   * Stops the timer first, then detaches the listener so no callback reaches a destroyed view.
   * Removal from the container is skipped once the activity is dead. A second call does nothing.
   */
  public void destroy() {
    pause();
    
    if (adView != null) {
      adView.setAdListener(null);
      if (isActivityAlive()) {
        if (container != null) {
          container.removeView(adView);
        }
        adView.setVisibility(View.GONE);
      }
      adView.destroy();
      adView = null;
    }
  }

  public boolean checkPlayServices() {
    // Stays a failure code while the activity is dead, so the check returns false without querying
    // Play services.
    int resultCode = ConnectionResult.DEVELOPER_ERROR; 
    if (isActivityAlive()) {
      resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
      Logger.log("GooglePlayService Result: " + resultCode);
    }
    
    return (resultCode == ConnectionResult.SUCCESS);
  }
  
  public void pause() {
    if (adView != null) {
      adView.pause();
    }
    
    if (refreshTimer != null) {
      refreshTimer.cancel();
      // A cancelled Timer cannot schedule again, so it is dropped and resume() builds a new one.
      refreshTimer.purge();
      refreshTimer = null;
    }
  }
  
  public void reload() {
    if (adView != null) {
      if (isActivityAlive()) {
        adView.loadAd(AdRequests.createRequest());
      }
    }
  }
  
  public void resume() {
    if (adView != null) {
      if (isActivityAlive()) {
        adView.resume();
        // Keeps at most one timer, so repeated resume() calls do not stack refreshes.
        if (refreshTimer == null) {
          refreshTimer = new RefreshTimer(this, 30000);
        }
      }
    }
  }

  protected boolean isActivityAlive() {
    return activityRef.get() != null && !activityRef.get().isFinishing();
  }
}

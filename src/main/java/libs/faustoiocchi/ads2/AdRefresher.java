/*
 * Owns one banner and reloads it on a fixed interval from a timer thread. Start creates a timer
 * only when none is running, and stop cancels and drops it, so both can be called repeatedly.
 */
package libs.faustoiocchi.ads2;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AdRefresher {

	AdSenseBanner banner;
	private RefreshTimer timer;
	/**
	 * The timer task reads this and skips refreshes once the activity is gone or finishing.
	 */
	final WeakReference<Activity> activityRef;
	private long intervalMillis;
	
	public AdRefresher(Activity parentActivity, String baseUrl, int containerId, long millis){
	        activityRef = new WeakReference<Activity>(parentActivity);
			banner = new AdSenseBanner(parentActivity, containerId, baseUrl);
			intervalMillis = millis;
	}

	public void stop(){
		if (timer!=null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	
	}
	
	public void start(){
		if (timer==null) {
			timer = new RefreshTimer(this, intervalMillis);
		}
	}

	public void destroyBanner() {
		banner.destroyAd();
	}

}

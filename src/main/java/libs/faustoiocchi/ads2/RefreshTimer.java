/*
 * Timer that schedules banner refreshes at a fixed rate on creation, the first after one full
 * interval.
 */
package libs.faustoiocchi.ads2;

import java.util.Timer;

class RefreshTimer extends Timer {

	final AdRefresher refresher;

	public RefreshTimer(AdRefresher refresher, long millis){
		super();
		this.refresher = refresher;
		scheduleAtFixedRate(new RefreshTask(this), millis, millis);
	}

}

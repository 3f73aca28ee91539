/*
 * Timer-thread tick that posts a banner reload to the UI thread, but only while the activity is
 * still referenced and not finishing.
 */
package libs.faustoiocchi.ads2;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

	final RefreshTimer timer;
	
	RefreshTask(RefreshTimer timer) { 
		super();
		this.timer = timer;
	}
	
	@Override
	public void run() {
		if ((timer.refresher.activityRef.get() != null) && !timer.refresher.activityRef.get().isFinishing()) {
	    	timer.refresher.activityRef.get().runOnUiThread(new RefreshRunnable(this)); 
	    }
	}
	
}

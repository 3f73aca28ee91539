/*
 * Runs on the UI thread and reloads the refresher's banner when one exists.
 */
package libs.faustoiocchi.ads2;

class RefreshRunnable implements Runnable {

	final RefreshTask task;
	
	RefreshRunnable(RefreshTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		if (task.timer.refresher.banner != null) {
			task.timer.refresher.banner.reload();
		}
	}
	
}

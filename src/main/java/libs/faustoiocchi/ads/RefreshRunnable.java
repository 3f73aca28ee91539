/*
 * Runs on the UI thread, posted by RefreshTask, and reloads the timer's banner.
 */
package libs.faustoiocchi.ads;

/**
 * Refrescamos el banner
 */
class RefreshRunnable implements Runnable {

  final RefreshTask task;

  RefreshRunnable(RefreshTask task) {
    this.task = task;
  }

  public void run() {
    task.timer.banner.reload();
  }
}

package libs.faustoiocchi.ads;

import java.util.TimerTask;

/**
 * Tarea del temporizador que se encarga de cambiar los banners
 */
class RefreshTask extends TimerTask {

  final RefreshTimer timer;

  RefreshTask(RefreshTimer timer) {
    this.timer = timer;
  }

  /**
   * Views must be touched on the UI thread, so the reload is posted there. Nothing is posted once
   * the activity is dead.
   */
  public void run() {
    if (timer.banner.isActivityAlive()) {
      timer.banner.activity.runOnUiThread(new RefreshRunnable(this));
    }
  }
}

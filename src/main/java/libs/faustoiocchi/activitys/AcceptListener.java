/*
 * Click handler for the version screen's accept button; each click passes that activity to
 * StoreLauncher.openStore.
 */
package libs.faustoiocchi.activitys;

import android.view.View;

import libs.faustoiocchi.utils.StoreLauncher;

//Listeners
class AcceptListener implements View.OnClickListener {

  final ActivityCheckVersion activity;
  
  AcceptListener(ActivityCheckVersion activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    StoreLauncher.openStore(activity);  
  }
}

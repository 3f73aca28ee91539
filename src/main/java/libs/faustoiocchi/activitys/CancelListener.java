/*
 * Click handler for the version screen's cancel button; each click finishes that activity.
 */
package libs.faustoiocchi.activitys;

import android.view.View;

class CancelListener implements View.OnClickListener {

  final ActivityCheckVersion activity;
  
  CancelListener(ActivityCheckVersion activity) {
    this.activity = activity;
  }
  
  public void onClick(View v) {
    activity.finish();
  }
  
}

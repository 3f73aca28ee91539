/*
 * Splash screen that shows one of four background pictures at random, runs the logo fade animation
 * while visible, and asks the shared database to open, passing a SplashAdListener built on this
 * activity.
 */
package org.galrano.leyes.free;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import libs.faustoiocchi.utils.RandomHelper;

import org.galrano.leyesvenezolanas.R;

public class SplashActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupActivity(savedInstanceState, R.layout.activity_splash, false, false);

        showRandomBackground();

        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_out);
        logoView = (ImageView) findViewById(R.id.imageLogo);

        openDatabase();
    }

    @Override
    protected void onPause() {

        // The animation is cleared on pause and restarted on resume, so the fade runs only while
        // the screen is visible.
        if (logoView != null) {
            logoView.setAnimation(null);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (logoView != null) {
            logoView.startAnimation(this.fadeAnimation);
        }
    }

    private void showRandomBackground() {

        //----------------
        ImageView imgBack = (ImageView) findViewById(R.id.imageBack);
        final int[] resources = new int[]{
                R.drawable.picture0,
                R.drawable.picture1,
                R.drawable.picture2,
                R.drawable.picture3
        };
        // The bound 4 must match the array length; adding a picture means changing both.
        int index = RandomHelper.nextInt(4);
        imgBack.setImageResource(resources[index]);

    }

    private void openDatabase() {
        // App.getDatabase() is set in App.onCreate, which must already have run.
        App.getDatabase().openDatabase(new SplashAdListener(this));
    }

    //----------------------------------------------------------------------------------------------
    private Animation fadeAnimation;
    private ImageView logoView;
}

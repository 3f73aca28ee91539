// Stand-in for the KenBurnsView of the NotBoringActionBar sample: shows the given pictures one
// after another, each with a slow pan and zoom.
package com.flavienlaurent.notboringactionbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class KenBurnsView extends FrameLayout {

    private static final int PICTURE_MILLIS = 10000;

    private final ImageView picture;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };
    private int[] resourceIds = new int[0];
    private int current = -1;

    public KenBurnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResourceIds(int... resourceIds) {
        this.resourceIds = resourceIds;
        current = -1;
        showNext();
    }

    /** Shows the next picture, zooming in and panning to the left or right in turn. */
    private void showNext() {
        handler.removeCallbacks(next);
        current = (current + 1) % resourceIds.length;
        picture.setImageResource(resourceIds[current]);

        // One picture is swapped in place with a fixed zoom and a pan that alternates by index;
        // the sample's view picks zoom and pan at random and cross-fades two pictures.
        float pan = (current % 2 == 0) ? 0.1F : -0.1F;
        AnimationSet motion = new AnimationSet(true);
        motion.addAnimation(new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F));
        motion.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, pan, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0));
        motion.setDuration(PICTURE_MILLIS);
        motion.setFillAfter(true);
        picture.startAnimation(motion);
        handler.postDelayed(next, PICTURE_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

/*
 * Moves MainActivity's header picture with the list scroll and sets the title alpha from how far
 * the header has moved toward headerOffset.
 */
package org.galrano.leyes.free;

import android.widget.AbsListView;

import com.nineoldandroids.view.ViewHelper;

class MainScrollListener implements AbsListView.OnScrollListener {

	final MainActivity activity;
	
	MainScrollListener(MainActivity activity) {
		super();
		
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int headerTop = activity.getScrollY();
        // Passes -headerTop to the header, but never a value below headerOffset.
        ViewHelper.setTranslationY(activity.headerPicture, Math.max(-headerTop, activity.headerOffset));

        float ratio = ViewHelper.getTranslationY(activity.headerPicture) / activity.headerOffset;
        float alpha = MainActivity.clamp(ratio, 0.0F, 1.0F);

        // 5 * alpha - 4 is 0 at alpha 0.8 and 1 at alpha 1, so the title shows only over the last
        // fifth of the header's travel.
        activity.setTitleAlpha(MainActivity.clamp(5.0F * alpha - 4.0F, 0.0F, 1.0F));
	}	
}

package org.galrano.leyes.free;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final ResultSearchActivity activity;
	
	SearchResultClickListener(ResultSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// No header offset is applied here, unlike the main list.
		activity.onResultClicked(activity.resultAdapter.getItem(position));
	}
}

package org.galrano.leyes.free;

import android.view.View;
import android.widget.AdapterView;

import org.galrano.leyes.free.database.SearchResult;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final ResultSearchActivity activity;
	
	SearchResultClickListener(ResultSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// No header offset is applied here, unlike the main list. The adapter item must be a
		// SearchResult.
		activity.onResultClicked(((SearchResult)activity.resultAdapter.getItem(position)));
	}
}

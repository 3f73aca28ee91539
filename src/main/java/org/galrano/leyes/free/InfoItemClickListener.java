/*
 * Click listener for InfoActivity's list that casts the clicked item to InfoItem and hands its
 * action to handleMenuItem; every adapter item must be an InfoItem.
 */
package org.galrano.leyes.free;

import android.view.View;
import android.widget.AdapterView;

import org.galrano.leyes.free.model.InfoItem;

class InfoItemClickListener implements AdapterView.OnItemClickListener {

	final InfoActivity activity;
	
	InfoItemClickListener(InfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.handleMenuItem(((InfoItem)parent.getItemAtPosition(position)).getAction());
	}
	
}

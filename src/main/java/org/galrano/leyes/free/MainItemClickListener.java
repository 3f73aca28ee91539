/*
 * Click listener for MainActivity's list that skips the header at position 0 and opens the adapter
 * entry one below the clicked position, so position 3 opens entry 2.
 */
package org.galrano.leyes.free;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;
	
	MainItemClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// La posición 0 es la cabecera de la lista
		if (position > 0)
		{
			activity.openItem(activity.lawAdapter.getEntry(position-1));
		}
	}
	
}

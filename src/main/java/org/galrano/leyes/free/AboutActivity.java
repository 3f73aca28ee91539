/*
 * Shows the about layout and fills its app-title text view with the full title from App.
 */
package org.galrano.leyes.free;

import android.os.Bundle;

import org.galrano.leyesvenezolanas.R;

public class AboutActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupActivity(savedInstanceState, R.layout.activity_about, true, false);
        setTextViewText(R.id.txt_app, App.getFullTitle());
    }
}

/*
 * Shows the full content of one article section as a list. The section comes from the intent
 * extra; it is logged, and its entries are loaded into a ContentAdapter through the shared
 * database, with the loader chosen by getFactor. When the adapter holds exactly two entries, a
 * share action passes those two entries to shareItems.
 */
package org.galrano.leyes.free;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import libs.faustoiocchi.ads2.Logger;

import org.galrano.leyes.free.adapter.ContentAdapter;
import org.galrano.leyes.free.model.ArticleSection;
import org.galrano.leyesvenezolanas.R;

public class FullContentActivity extends ListAdActivity {

    private ContentAdapter contentAdapter;
    private ArticleSection item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A missing extra leaves item null, and logItem and loadContent then throw when they read
        // its fields.
        item = (ArticleSection) getIntent().getSerializableExtra("PARAM_ITEM_OBJECT");
        super.setupActivity(savedInstanceState, R.layout.activity_full_content, true, true);

        logItem();
        loadContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share action is only offered when there are exactly two entries.
        if (contentAdapter != null) {
            if (contentAdapter.getCount() == 2) {
                getSupportMenuInflater().inflate(R.menu.share, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ret;
        if (item.getItemId() == R.id.action_share) {
            shareContent();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    private void loadContent() {

        contentAdapter = new ContentAdapter(this);
        setListAdapter(contentAdapter);

        // Callers pass full-content sections with negated ids, so only negative ids load anything.
        // Any other factor besides 100 or one of 1000 and above also leaves the list empty.
        final int id = item.id;
        final int factor = getFactor();

        if(id < 0) {
            // Restores the stored id, e.g. -15 becomes 15.
            final int finalId = id * -1;
            if (factor == 100) {
                App.getDatabase().loadLawDetail(contentAdapter, finalId);
            } else if (factor >= 1000) {
                App.getDatabase().loadItemPath(contentAdapter, finalId);
            }
        }
    }

    private void logItem() {
        Logger.log("ENTRANDO FULL***");
        Logger.log("Current Factor: " + getFactor());
        Logger.log("Current ID: " + item.id);
        Logger.log("Tipo: " + item.type);
    }

    private void shareContent() {
        // Checked again because the count can differ from the count at the time the menu was
        // built. Entries 0 and 1 are passed in order.
        if (contentAdapter.getCount() == 2) {
            shareItems(
                    contentAdapter.getEntry(0),
                    contentAdapter.getEntry(1)
            );
        }
    }
}

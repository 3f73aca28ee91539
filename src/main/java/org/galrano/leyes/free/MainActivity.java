/*
 * Browses the law hierarchy one level per activity instance. The intent's ArticleSection is
 * optional; without it the screen is the root with id 0. getFactor picks what to load into
 * LawListAdapter: 1 for indexes, 10 for chapters, 100 for law content, 1000 and above for
 * children. openItem goes one level deeper by starting this activity again with the factor times
 * ten, or opens FullContentActivity for negative ids. The action bar search view opens
 * ResultSearchActivity with the current id and query text. onCreate must read the item before
 * setupActivity and build the header after it; initList and dispatchLoad run in onPostCreate
 * because they need headerView and lawAdapter in that order.
 */
package org.galrano.leyes.free;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.flavienlaurent.notboringactionbar.AlphaForegroundColorSpan;
import com.flavienlaurent.notboringactionbar.KenBurnsView;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import libs.faustoiocchi.ads2.Logger;
import libs.faustoiocchi.activitys.ActivityCheckVersion;

import org.galrano.leyes.free.model.ArticleSection;
import org.galrano.leyes.free.adapter.LawListAdapter;
import org.galrano.leyes.free.preferences.PreferenceHelper;
import org.galrano.leyesvenezolanas.R;

public class MainActivity extends ListAdActivity implements SearchView.OnQueryTextListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readItem must run first, because isRoot() decides setupActivity's third argument.
        readItem();
        super.setupActivity(savedInstanceState, R.layout.activity_main, !isRoot(), true);

        initHeader();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Without an action bar no search item is added, and onQueryTextSubmit then does nothing.
        if (actionBar != null) {

            searchView = new SearchView(actionBar.getThemedContext());
            searchView.setQueryHint("Buscar...");
            searchView.setOnQueryTextListener(this);
            searchView.setIconifiedByDefault(true);
            // Pre-fills the last submitted query, which onQueryTextSubmit stores in preferences.
            searchView.setQuery(PreferenceHelper.getTextToSearch(this), false);
            // Replaces the generic hint set above with one that names the current scope.
            updateSearchHint();

            // Group 100, item id 1, order 1. The item is always shown as its search icon with the
            // search view as its action view.
            searchMenuItem = menu.add(
                    100,
                    1,
                    1,
                    R.string.dummy_str
            );
            searchMenuItem.setIcon(R.drawable.ic_search_dark).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // initList needs headerView, which initHeader created in onCreate, and dispatchLoad needs
        // the lawAdapter that initList creates.
        initList();
        dispatchLoad();
    }

    @Override
    public boolean onQueryTextSubmit(final String s) {

        if (searchMenuItem != null) {
            // Pairs the current level's id with the query, so the search uses the same scope. The
            // root passes 0, and the same factor goes along.
            NumberedLabel lastQuery = new NumberedLabel(itemId, s);
            // Collapses the search view before leaving, so it is closed on return.
            searchView.onActionViewCollapsed();
            PreferenceHelper.setTextToSearch(this, s);
            openActivityWithItem(
                    ResultSearchActivity.class,
                    getFactor(),
                    lastQuery
            );
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String s) {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the version check on every resume, not only the first.
        ActivityCheckVersion.checkVersion(this, "http://www.lawapps.example/_android/_leyes/get.version.php");
    }

    private void readItem() {

        item = (ArticleSection) getIntent().getSerializableExtra("PARAM_ITEM_OBJECT");
        if (isRoot()) {
            // The root has no item, so 0 stands for the whole collection.
            itemId = 0;
        } else {
            itemId = item.id;
        }
    }

    private boolean isRoot() {
        return item == null;
    }

    /**
     * Id 0 finishes this screen unless it is the root. For example, at factor 10, tapping
     * navigable item 7 starts MainActivity with factor 100 and id 7, which then calls
     * loadLawContent(7). A non-navigable item of type 'A' is shared together with the list's first
     * entry.
     */
    void openItem(ArticleSection item) {

        final int id = item.id;

        if (id == 0) {
            if (!isRoot()) {
                finish();
            }
        } else if (item.isNavigable()) {

            if (id < 0) {
                openActivityWithItem(
                        FullContentActivity.class,
                        getFactor(),
                        new ArticleSection(id, 'X')
                );
            } else {
                openActivityWithItem(
                        MainActivity.class,
                        getFactorTimesTen(),
                        new ArticleSection(id, item)
                );
            }
        } else if (item.type == 'A') {
            shareItems(
             lawAdapter.getEntry(0),
             item
            );
        }
    }

    /**
     * For example, clamp(1.5, 0, 1) returns 1. If min is greater than max, the result is always
     * min.
     */
    static float clamp(float value, float min, float max) {
        return Math.max(Math.min(value, max), min);
    }

    private int getActionBarHeight() {

        // Zero means "not resolved yet". A theme that resolves to 0 would be looked up again on
        // every call.
        if (actionBarHeight != 0) {
            return actionBarHeight;
        }

        getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    /**
     * Estimates the scroll offset by assuming every row is as tall as the top visible child,
     * adding the header height once it has scrolled past. For example, first visible 3, top -20,
     * row 100 and header 250 give 20 + 300 + 250 = 570.
     */
    final int getScrollY() {

        final ListView listView = getListView();

        final View topChild = listView.getChildAt(0);
        if (topChild == null) {
            return 0;
        } else {
            // An empty list (no child) returns 0 above.
            final int firstVisiblePosition = listView.getFirstVisiblePosition();
            final int top = topChild.getTop();
            int headerHeight = 0;
            if (firstVisiblePosition >= 1) {
                headerHeight = headerView.getHeight();
            }
            return -top + firstVisiblePosition * topChild.getHeight() + headerHeight;
        }
    }

    void setTitleAlpha(float alpha) {
        if (actionBar != null) {
            // The span is re-applied across the whole title, and the title is set again, so the
            // action bar shows the new alpha. Without an action bar this does nothing.
            titleSpan.setAlpha(alpha);
            titleText.setSpan(titleSpan, 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(titleText);
        }
    }

    private void initList() {

        lawAdapter = new LawListAdapter(this);

        //---------------------
        final ListView listView = getListView();
        // The header is added before setListAdapter, which ListView requires on older platform
        // versions.
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(new MainItemClickListener(this));
        listView.setOnScrollListener(new MainScrollListener(this));

        // Wrap the list adapter and attach the wrapper to the ListView
        wrapperAdapter = new AlphaInAnimationAdapter(lawAdapter);
        // The animation wrapper needs the list view to animate items as they appear. The wrapper,
        // not lawAdapter, is what the list shows.
        wrapperAdapter.setAbsListView(listView);
        setListAdapter(wrapperAdapter);
    }

    private void dispatchLoad() {

        final int factor = getFactor();

        // Any factor outside 1, 10, 100 and 1000 or more loads nothing and leaves the list empty.
        if (factor == 1) {
            App.getDatabase().loadIndexes(lawAdapter);
        } else if (factor == 10) {
            App.getDatabase().loadChapters(lawAdapter, itemId);
        } else if (factor == 100) {
            App.getDatabase().loadLawContent(lawAdapter, itemId);
        } else if (factor >= 1000) {
            App.getDatabase().loadChildren(lawAdapter, itemId);
        }
    }

    private void updateSearchHint() {

        if (searchView != null) {

            String criterio;
            if (isRoot()) {
                criterio = "todas las leyes";
            } else {
                criterio = item.title;
            }
            searchView.setQueryHint("Buscar en " + criterio);
        }
    }

    private void initHeader() {

        final int textColor = getResources().getColor(R.color.actionbar_title_color);
        final int headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);

        headerPicture = (KenBurnsView) findViewById(R.id.header_picture);
        headerPicture.setResourceIds(R.drawable.picture0, R.drawable.picture1, R.drawable.picture2, R.drawable.picture3);
        // Inflated with the list as parent only for its layout params; it is attached later in
        // initList.
        headerView = getLayoutInflater().inflate(R.layout.view_header_placeholder, getListView(), false);

        // Negative: the header height minus the action bar height, e.g. 300 minus 56 gives -244.
        headerOffset = -headerHeight + getActionBarHeight();
        titleText = new SpannableString(getString(R.string.app_name));
        titleSpan = new AlphaForegroundColorSpan(textColor);

        Logger.log("ENTRANDO***");
        Logger.log("Current Factor: " + getFactor());
        Logger.log("Current ID: " + itemId);
    }

    //----------------------------------------------------------------------------------------------
    private TypedValue typedValue = new TypedValue();
    /**
     * Cache for getActionBarHeight; 0 means not yet resolved.
     */
    private int actionBarHeight;
    private AlphaForegroundColorSpan titleSpan;
    private SpannableString titleText;

    private MenuItem searchMenuItem;
    private SearchView searchView;
    private ArticleSection item;
    private int itemId;

    /**
     * Package-private, like headerOffset and lawAdapter, so other classes in this package can read
     * them.
     */
    KenBurnsView headerPicture;
    private View headerView;
    int headerOffset;

    private AlphaInAnimationAdapter wrapperAdapter;
    /**
     * openItem reads its first entry when sharing.
     */
    LawListAdapter lawAdapter;
}

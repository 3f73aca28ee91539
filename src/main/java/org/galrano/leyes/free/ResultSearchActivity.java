/*
 * Runs a search described by the NumberedLabel in the intent, whose label is the query text and
 * whose number is the scope id. It shows the criterion, fills a SearchResultAdapter through the
 * shared database using the search that matches getFactor, and opens FullContentActivity for a
 * clicked result.
 */
package org.galrano.leyes.free;

import android.os.Bundle;

import libs.faustoiocchi.ads2.Logger;

import org.galrano.leyes.free.adapter.SearchResultAdapter;
import org.galrano.leyes.free.database.SearchResult;
import org.galrano.leyes.free.model.ArticleSection;
import org.galrano.leyesvenezolanas.R;

public class ResultSearchActivity extends ListAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A missing extra leaves query null, and showCriterion then throws when it reads the
        // label.
        query = (NumberedLabel) getIntent().getSerializableExtra("PARAM_ITEM_OBJECT");
        super.setupActivity(savedInstanceState, R.layout.activity_result_search, true, true);

        showCriterion();
        runSearch();
    }

    /**
     * The id is negated and factor 1000 is used so FullContentActivity takes its negative-id path
     * and loads the item path. For example, result id 42 is passed as -42, which leads to
     * loadItemPath(42).
     */
    final void onResultClicked(final SearchResult result) {
        openActivityWithItem(
                FullContentActivity.class,
                1000,
                new ArticleSection(result.id * -1, 'X')
        );
    }

    private void runSearch() {

        resultAdapter = new SearchResultAdapter(this);

        getListView().setOnItemClickListener(new SearchResultClickListener(this));
        setListAdapter(resultAdapter);

        final int factor = getFactor();

        // Factor 1 searches everything and ignores the number. Any factor other than 1, 10 or 100,
        // even one below 1000, falls through to the children search.
        if (factor == 1) {
            App.getDatabase().searchAll(query.label, resultAdapter);
        } else if (factor == 10) {
            App.getDatabase().searchIndex(query.label, query.number, resultAdapter);
        } else if (factor == 100) {
            App.getDatabase().searchLaw(query.label, query.number, resultAdapter);
        } else {
            App.getDatabase().searchChildren(query.label, query.number, resultAdapter);
        }
    }

    private void showCriterion() {
        setTextViewText(R.id.txtCriterio, "CRITERIO\n" + query.label);

        Logger.log("SEARCH***");
        Logger.log("Factor: " + getFactor());
        Logger.log("ID: " + query.number);
        Logger.log("Buscar: " + query.label);
    }

    //----------------------------------------------------------------------------------------------
    private NumberedLabel query;
    SearchResultAdapter resultAdapter;
}

/*
 * Lists search results in the order they are collected. Each row shows the law name as title, then
 * description and content, with no icon.
 */
package org.galrano.leyes.free.adapter;

import android.content.Context;
import android.view.View;

import org.galrano.leyes.free.database.SearchResult;
import org.galrano.leyes.free.model.SearchResultCollector;

/**
 * The rows a search found: the law's name, then the row's description and content.
 */
public class SearchResultAdapter extends RowAdapter<SearchResult> implements SearchResultCollector
{
    public SearchResultAdapter(Context context)
    {
        super(context);
    }

    @Override
    public void add(SearchResult result)
    {
        append(result);
    }

    @Override
    void bind(View row, SearchResult entry)
    {
        show(row, 0, entry.law, entry.description, entry.content);
    }
}

/*
 * Lists the sections of a full text in the order add() receives them. Each row shows title,
 * subtitle and content lines with no icon, and getEntry returns the section at a list position.
 */
package org.galrano.leyes.free.adapter;

import android.content.Context;
import android.view.View;

import org.galrano.leyes.free.model.ArticleSection;
import org.galrano.leyes.free.model.FullTextDocument;

/**
 * The full text of a law or of one item, entry by entry.
 */
public class ContentAdapter extends RowAdapter<ArticleSection> implements FullTextDocument
{
    public ContentAdapter(Context context)
    {
        super(context);
    }

    public ArticleSection getEntry(int position)
    {
        return getItem(position);
    }

    @Override
    public void add(ArticleSection section)
    {
        append(section);
    }

    @Override
    void bind(View row, ArticleSection entry)
    {
        show(row, 0, entry.title, entry.subtitle, entry.content);
    }
}

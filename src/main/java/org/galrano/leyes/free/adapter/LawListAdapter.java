/*
 * Holds one level of the law tree as rows, all shown alike as title, subtitle and content with no
 * icon. Links, actions and articles differ only by their type field.
 */
package org.galrano.leyes.free.adapter;

import android.content.Context;
import android.view.View;

import org.galrano.leyes.free.model.ArticleSection;
import org.galrano.leyes.free.model.SectionList;

/**
 * One level of the law tree. Entry 0 is the header; links, actions and articles follow in the
 * order they were added.
 */
public class LawListAdapter extends RowAdapter<ArticleSection> implements SectionList
{
    public LawListAdapter(Context context)
    {
        super(context);
    }

    public ArticleSection getEntry(int position)
    {
        return getItem(position);
    }

    @Override
    public void setHeader(ArticleSection header)
    {
        // Inserting at 0 puts the header first even when it arrives after other entries; a second
        // call inserts again rather than replacing the first.
        append(0, header);
    }

    @Override
    public void addLink(ArticleSection link)
    {
        append(link);
    }

    @Override
    public void addAction(ArticleSection action)
    {
        append(action);
    }

    @Override
    public void addArticle(ArticleSection article)
    {
        append(article);
    }

    @Override
    void bind(View row, ArticleSection entry)
    {
        show(row, 0, entry.title, entry.subtitle, entry.content);
    }
}

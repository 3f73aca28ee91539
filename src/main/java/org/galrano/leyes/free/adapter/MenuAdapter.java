/*
 * Lists info-menu entries in the order they are added. Headers and items are appended alike, and a
 * header made with only a title shows just that line, since its icon is 0 and its subtitle is "".
 */
package org.galrano.leyes.free.adapter;

import android.content.Context;
import android.view.View;

import org.galrano.leyes.free.model.InfoItem;

/**
 * The info menu: headers, and items with their icon, title and subtitle.
 */
public class MenuAdapter extends RowAdapter<InfoItem>
{
    public MenuAdapter(Context context)
    {
        super(context);
    }

    public void addHeader(InfoItem header)
    {
        append(header);
    }

    public void addItem(InfoItem item)
    {
        append(item);
    }

    @Override
    void bind(View row, InfoItem entry)
    {
        show(row, entry.iconRes, entry.title, entry.subtitle, "");
    }
}

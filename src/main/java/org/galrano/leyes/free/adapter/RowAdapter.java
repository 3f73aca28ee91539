/*
 * Keeps entries in a list and inflates or reuses the list_row layout for each position. Each
 * subclass maps its entry type onto one icon and three text lines through bind() and show(). Every
 * append notifies the list view so it redraws.
 */
package org.galrano.leyes.free.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.galrano.leyesvenezolanas.R;

/**
 * Shows its entries in list_row: an icon and up to three lines, each hidden when it has nothing to
 * show.
 */
abstract class RowAdapter<T> extends BaseAdapter
{
    final Context context;
    final ArrayList<T> entries = new ArrayList<T>();

    RowAdapter(Context context)
    {
        this.context = context;
    }

    void append(int position, T entry)
    {
        // An index outside 0..size throws IndexOutOfBoundsException; notifying after the insert
        // lets the view read the new count.
        entries.add(position, entry);
        notifyDataSetChanged();
    }

    void append(T entry)
    {
        append(entries.size(), entry);
    }

    @Override
    public int getCount()
    {
        return entries.size();
    }

    @Override
    public T getItem(int position)
    {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position, so inserting at 0 gives every later entry a new id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;

        // A recycled row still holds the previous entry's values, which is why show() sets the
        // icon and all three texts on every call.
        if (row == null)
        {
            row = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
        }

        bind(row, entries.get(position));
        return row;
    }

    /** Fills the row's views from the entry, through show(). */
    abstract void bind(View row, T entry);

    static void show(View row, int iconRes, String title, String subtitle, String content)
    {
        ImageView icon = (ImageView) row.findViewById(R.id.row_icon);
        icon.setImageResource(iconRes);
        // A resource id of 0 means no icon, and the icon view is then removed from the layout.
        icon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        showText(row, R.id.row_title, title);
        showText(row, R.id.row_subtitle, subtitle);
        showText(row, R.id.row_content, content);
    }

    private static void showText(View row, int viewId, String text)
    {
        TextView view = (TextView) row.findViewById(viewId);
        view.setText(text);
        // TextUtils.isEmpty is true for both null and "", so either one hides the line.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}

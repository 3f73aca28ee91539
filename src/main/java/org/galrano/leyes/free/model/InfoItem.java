/*
 * Describes one info-menu row. The title-only constructor yields action 0, icon 0 and subtitle "",
 * which MenuAdapter shows as a lone title line.
 */
package org.galrano.leyes.free.model;

/**
 * A row of the info menu: a header (title only) or an item whose action number InfoActivity
 * handles.
 */
public class InfoItem
{
    public final int action;
    public final int iconRes;
    public final String title;
    public final String subtitle;

    public InfoItem(String title)
    {
        this(0, 0, title, "");
    }

    public InfoItem(int action, int iconRes, String title, String subtitle)
    {
        this.action = action;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getAction()
    {
        return action;
    }
}

/*
 * Holds one immutable law entry. Every shorter constructor chains to the five-argument one,
 * filling a missing id with 0 and missing texts with "". Because it is Serializable, it can travel
 * in an Intent or Bundle as an extra.
 */
package org.galrano.leyes.free.model;

import java.io.Serializable;

/**
 * One entry of a law list or text: a link ('X', 'T', 'C', ...), an action, an article ('A'), a
 * law name ('L') or a pre/post text ('R'). Texts not given are "".
 */
public class ArticleSection implements Serializable
{
    public final int id;
    public final char type;
    public final String title;
    public final String subtitle;
    public final String content;

    public ArticleSection(int id, char type)
    {
        this(id, type, "", "", "");
    }

    /** The entry handed to the next screen under a new id. */
    public ArticleSection(int id, ArticleSection item)
    {
        // Only the id changes; the type and texts are shared with the given entry.
        this(id, item.type, item.title, item.subtitle, item.content);
    }

    public ArticleSection(char type, String title)
    {
        this(0, type, title, "", "");
    }

    public ArticleSection(char type, String title, String subtitle, String content)
    {
        this(0, type, title, subtitle, content);
    }

    public ArticleSection(int id, char type, String title)
    {
        this(id, type, title, "", "");
    }

    public ArticleSection(int id, char type, String title, String subtitle)
    {
        this(id, type, title, subtitle, "");
    }

    public ArticleSection(int id, char type, String title, String subtitle, String content)
    {
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
    }

    /** Links and actions open another screen; articles are shared instead. */
    public boolean isNavigable()
    {
        // Every type but 'A' counts as navigable, including 'L' and 'R'.
        return type != 'A';
    }
}

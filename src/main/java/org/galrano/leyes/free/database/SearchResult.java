/*
 * An item row found by a search, plus the name of the law it belongs to.
 */
package org.galrano.leyes.free.database;

public class SearchResult extends Item
{
    public final String law;

    public SearchResult(int id, int parentId, String law, char type, String description, String content)
    {
        super(id, parentId, type, description, content);
        this.law = law;
    }
}

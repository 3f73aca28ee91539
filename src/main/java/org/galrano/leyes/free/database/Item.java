/*
 * Immutable row of the items table: id, parent id, one-character type ('A' is handled as an
 * article), description and content.
 */
package org.galrano.leyes.free.database;

public class Item
{
    public final int id;
    public final int parentId;
    public final char type;
    public final String description;
    public final String content;

    public Item(int id, int parentId, char type, String description, String content)
    {
        this.id = id;
        this.parentId = parentId;
        this.type = type;
        this.description = description;
        this.content = content;
    }
}

/*
 * Keeps up to four trimmed, non-blank strings in insertion order; further or blank adds are
 * dropped, and reading past the count returns an empty string.
 */
package org.galrano.leyes.free.database;

public class BoundedStringList
{
    private String[] slots = new String[4];
    private int count = 0;

    public void add(String item)
    {
        if ((count < slots.length) && (item != null) && (item.trim().length() > 0))
        {
            slots[count] = item.trim();
            count++;
        }
    }

    public String get(int index)
    {
        String result = "";

        if (index < count)
        {
            result = slots[index];
        }

        return result;
    }

    public int size()
    {
        return count;
    }
}

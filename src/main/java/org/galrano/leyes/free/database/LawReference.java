/*
 * Splits an item description at its first period into law and article, skipping the period and the
 * next character: "Ley X. Art 5" gives "Ley X" and "Art 5". With no period after position 0, the
 * whole description is the law.
 */
package org.galrano.leyes.free.database;

class LawReference
{
    final LawDatabaseHelper database;
    final String law;
    final String article;
    final String text;

    public LawReference(LawDatabaseHelper database, String description, String content)
    {
        this.database = database;
        int pos = description.indexOf(".");

        if (pos > 0)
        {
            law = description.substring(0, pos);

            if (description.length() > (pos + 2))
            {
                article = description.substring(pos + 2);
            }
            else
            {
                article = "";
            }
        }
        else
        {
            law = description;
            article = "";
        }

        text = content;
    }
}

/*
 * Receives the sections of a full text one by one, in order.
 */
package org.galrano.leyes.free.model;

/**
 * A full text, filled entry by entry by LawDatabaseHelper.
 */
public interface FullTextDocument
{
    void add(ArticleSection section);
}

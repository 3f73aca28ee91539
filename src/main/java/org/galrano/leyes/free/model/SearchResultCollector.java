/*
 * Takes search results one at a time as they are found.
 */
package org.galrano.leyes.free.model;

import org.galrano.leyes.free.database.SearchResult;

/**
 * Receives the rows a search finds, in order.
 */
public interface SearchResultCollector
{
    void add(SearchResult result);
}

/*
 * Receives one level of the law tree through separate calls for its header, links, actions and
 * articles.
 */
package org.galrano.leyes.free.model;

/**
 * One level of the law tree, filled by LawDatabaseHelper: a header, then links, actions and
 * articles in the order they are added.
 */
public interface SectionList
{
    void setHeader(ArticleSection header);

    void addLink(ArticleSection link);

    void addAction(ArticleSection action);

    void addArticle(ArticleSection article);
}

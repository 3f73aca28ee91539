/*
 * Gives the app read access to the bundled laws database. openDatabase hands first opening to a
 * CopyDatabaseTask, which relies on onCreate and onUpgrade only raising the created and upgraded
 * flags so the asset file replaces the database; the listener then gets 100 and a delayed finish.
 * Every loader and search builds an SQL string, runs it through runQuery, which reopens the shared
 * connection when closed and returns null on failure, and fills a SectionList, FullTextDocument or
 * SearchResultCollector. Items form a per-law tree through id_padre, walked recursively for full
 * text, searches and breadcrumbs.
 */
package org.galrano.leyes.free.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import libs.faustoiocchi.ads2.Logger;
import org.galrano.leyes.free.model.ArticleSection;
import org.galrano.leyes.free.model.FullTextDocument;
import org.galrano.leyes.free.model.SearchResultCollector;
import org.galrano.leyes.free.model.SectionList;

/**
 * Opens the laws database, copied from the asset, and reads its indexes, laws and items into lists.
 */
public class LawDatabaseHelper extends SQLiteOpenHelper
{
    static final String DATABASE_NAME = "leyesvenezolanas.db";
    static final int DATABASE_VERSION = 17;
    /**
     * Absolute path of the database file, which the copy task overwrites; it is static and reset
     * by every constructor call, so the latest helper's path is the one used.
     */
    static String databasePath;
    /**
     * This flag and the next are raised inside getWritableDatabase by onCreate or onUpgrade and
     * cleared by the copy task just before it copies the asset.
     */
    boolean created = false;
    boolean upgraded = false;
    /**
     * Connection shared by all queries: the copy task assigns it once the file is ready,
     * ensureOpen replaces it when null or closed, and close shuts it.
     */
    SQLiteDatabase database = null;
    final Context context;

    public LawDatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        File path = context.getDatabasePath(DATABASE_NAME);
        databasePath = path.getAbsolutePath();
    }

    /**
     * No schema is built here; the raised flag makes the copy task replace the new empty file with
     * the asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        created = true;
    }

    /**
     * A file older than DATABASE_VERSION is not migrated; it is only marked for replacement by a
     * fresh asset copy.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        upgraded = true;
    }

    /**
     * Starts the background prepare and copy when there is no open connection; otherwise reports
     * ready at once. Either way the listener is finished through notifyReady.
     */
    public void openDatabase(LoadListener listener)
    {
        if ((database == null) || (!database.isOpen()))
        {
            CopyDatabaseTask copyDatabase = new CopyDatabaseTask(this, listener);
            copyDatabase.execute((Void) null);
        }
        else
        {
            notifyReady(listener);
        }
    }

    /**
     * Closes the shared connection, then the helper's own; each failure is logged on its own so
     * the second close still runs.
     */
    @Override
    public synchronized void close()
    {
        if (database != null)
        {
            try
            {
                database.close();
            }
            catch (Exception e)
            {
                Logger.logException(e);
            }
        }
        try
        {
            super.close();
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
    }

    /**
     * Sets progress to 100 and posts finish 500 ms later; new Handler() binds to the calling
     * thread's Looper, so this must run on a thread that has one, such as the main thread where
     * AsyncTask's completion callbacks run.
     */
    void notifyReady(final LoadListener listener)
    {
        if (listener != null)
        {
            listener.updateProgress(100);

            DelayedFinish finish = new DelayedFinish(this, listener);
            new Handler().postDelayed(finish, 500);
        }
    }

    int countRows(String sourceName)
    {
        return countRows(sourceName, null);
    }

    /**
     * Builds SELECT COUNT(*) with an optional raw WHERE text, where null or empty means no filter.
     * A failed or empty query yields an empty string, which fails parsing and becomes 0.
     */
    private int countRows(String sourceName, String conditions)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT COUNT(*) FROM ");
        sql.append(sourceName);

        if (TextUtils.isEmpty(conditions) == false)
        {
            sql.append(" WHERE ");
            sql.append(conditions);
        }

        String countString = queryString(sql.toString());
        int count = 0;

        try
        {
            count = Integer.parseInt(countString);
        }
        catch (Exception e)
        {
            count = 0;
        }

        return count;
    }

    /**
     * Returns a cursor for the SQL, or null when the connection cannot be opened or rawQuery
     * throws; the exception is only logged. Callers must close any non-null cursor.
     */
    private Cursor runQuery(String sql)
    {
        Cursor cursor = null;

        if (ensureOpen())
        {
            try
            {
                cursor = database.rawQuery(sql, null);
            }
            catch (Exception first)
            {
                try
                {
                    Logger.log("HelperDB.getCursor.1: " + first.getMessage());
                }
                catch (Exception last)
                {
                    Logger.log("HelperDB.getCursor.2: " + last.getMessage());
                }
            }
        }

        return cursor;
    }

    /**
     * Reads column 0 of the first row as a string, or an empty string when the query fails or has
     * no rows; the cursor is closed here.
     */
    private String queryString(String sql)
    {
        Cursor cursor = runQuery(sql);
        String result = "";

        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                result = cursor.getString(0);
            }

            cursor.close();
        }

        return result;
    }

    /**
     * Reopening through getWritableDatabase can itself run onCreate or onUpgrade and raise the
     * copy flags outside the copy task.
     */
    private boolean ensureOpen()
    {
        if ((database == null) || (database.isOpen() == false))
        {
            database = getWritableDatabase();
        }

        return database.isOpen();
    }

    /**
     * Adds 's' for every amount except 1 and marks zero: 1 gives "1 Capítulo", 3 gives "3
     * Capítulos", 0 gives "0 Capítulos (por ahora)".
     */
    private String formatCount(int amount, String description)
    {
        String result = description;

        if (amount != 1)
        {
            result = result + "s";
        }

        if (amount == 0)
        {
            result = result + " (por ahora)";
        }

        return amount + " " + result;
    }

    /**
     * Same as formatCount for amounts of 1 or more, but an empty string otherwise, so zero counts
     * show no "(por ahora)" text.
     */
    private String formatCountOrEmpty(int amount, String description)
    {
        String result = "";

        if (amount >= 1)
        {
            result = formatCount(amount, description);
        }

        return result;
    }

    /**
     * Empty string when no index has this id or the query fails.
     */
    public String getIndexDescription(int indexId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT descripcion FROM indices WHERE (_id = ");
        sql.append(indexId);
        sql.append(")");

        return queryString(sql.toString());
    }

    /**
     * Lists indexes in id order with their law counts from a grouped subquery. The LEFT JOIN gives
     * NULL for indexes without laws, which getInt reads as 0, so those indexes are skipped.
     */
    public void loadIndexes(SectionList items)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT i._id, i.descripcion, s.cantidad FROM indices i");
        sql.append(" LEFT JOIN (SELECT id_indice, COUNT(*) AS cantidad FROM instrumentos GROUP BY id_indice) s");
        sql.append(" ON (i._id = s.id_indice)");
        sql.append(" ORDER BY i._id");

        Cursor cursor = runQuery(sql.toString());

        if (cursor != null)
        {
            if (cursor.isClosed() == false)
            {
                if (cursor.moveToFirst())
                {
                    // The header is set as soon as any index row exists, even if every index is
                    // then skipped for a zero count.
                    items.setHeader(new ArticleSection('X', "Índice General"));

                    do
                    {
                        int lawCount = cursor.getInt(2);

                        if (lawCount > 0)
                        {
                            ArticleSection link = new ArticleSection(cursor.getInt(0),
                                                                     'X',
                                                                     cursor.getString(1),
                                                                     formatCount(lawCount, "Elemento"));
                            items.addLink(link);
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }
    }

    /**
     * Empty string when no law has this id or the query fails.
     */
    public String getLawName(int lawId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ley FROM instrumentos WHERE (_id = ");
        sql.append(lawId);
        sql.append(")");

        return queryString(sql.toString());
    }

    /**
     * Null when the law is missing or the query fails; loadLawDetail places the title and subtitle
     * read from this section before and after the law's body.
     */
    public ArticleSection getLawHeader(int lawId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT pre, post FROM instrumentos ");
        sql.append("WHERE (_id = ").append(lawId).append(")");

        Cursor cursor = runQuery(sql.toString());
        ArticleSection result = null;

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                result = new ArticleSection(0, 'R', cursor.getString(0), cursor.getString(1));
            }

            cursor.close();
        }

        return result;
    }

    /**
     * Lists the laws of one index ordered by name, each with its chapter and article counts; each
     * law costs two extra COUNT queries, so time grows with the number of laws.
     */
    public void loadChapters(SectionList items, int indexId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT _id, ley FROM instrumentos ");
        sql.append("WHERE (id_indice = ").append(indexId).append(") ");
        sql.append("ORDER BY ley");

        Cursor cursor = runQuery(sql.toString());

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                items.setHeader(new ArticleSection('X', getIndexDescription(indexId)));

                do
                {
                    int articleCount = countItems(cursor.getInt(0), 'A');
                    int chapterCount = countItems(cursor.getInt(0), 'C');

                    ArticleSection link = new ArticleSection(cursor.getInt(0),
                                                             'X',
                                                             cursor.getString(1),
                                                             formatCount(chapterCount, "Capítulo"),
                                                             formatCount(articleCount, "Artículo"));
                    items.addLink(link);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
    }

    /**
     * Counts one type of item anywhere in a law, for example 'C' for chapters or 'A' for articles.
     */
    private int countItems(int lawId, char itemType)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("(tipo = '").append(itemType).append("') AND (id_ley = ").append(lawId).append(")");

        return countRows("items", sql.toString());
    }

    /**
     * Same count, limited to the direct children of parentId.
     */
    private int countItemsInParent(int lawId, int parentId, char itemType)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("(tipo = '").append(itemType).append("') ");
        sql.append("AND (id_ley = ").append(lawId).append(") ");
        sql.append("AND (id_padre = ").append(parentId).append(")");

        return countRows("items", sql.toString());
    }

    /**
     * Builds a header from an item and its ancestors: each level adds "contenido: descripcion",
     * walking upward, then the law name is appended and the order is turned so the law comes
     * first. Only four entries fit.
     */
    private ArticleSection buildBreadcrumb(int parentId)
    {
        int lawId = 0;
        BoundedStringList items = new BoundedStringList();

        // Walks up the parent chain, collecting one entry per level
        while (true)
        {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT id_padre, descripcion, contenido, id_ley FROM items WHERE (_id = ");
            sql.append(parentId).append(")");

            Cursor cursor = runQuery(sql.toString());

            if (cursor == null)
            {
                break;
            }

            // An item whose id_padre is NULL reads as 0 here, which ends the walk below.
            if (cursor.moveToFirst())
            {
                parentId = cursor.getInt(0);
                lawId = cursor.getInt(3);
                items.add(cursor.getString(2) + ": " + cursor.getString(1));
            }

            cursor.close();

            // Stops at a top-level item; a failed query stops it earlier.
            if (parentId <= 0)
            {
                break;
            }
        }

        ArticleSection result = null;

        if (items.size() > 0)
        {
            // If the chain already filled all four slots, this add is ignored and the oldest
            // collected level takes the law's place.
            items.add(getLawName(lawId));

            // Fewer than four entries are reversed: [item, parent, law] gives lines law, parent,
            // item, and [item, law] gives law, item and an empty third line.
            if (items.size() != 4)
            {
                BoundedStringList newItems = new BoundedStringList();
                int limit = items.size() - 1;
                for (int i = limit; i >= 0; i--)
                {
                    newItems.add(items.get(i));
                }
                result = new ArticleSection('X', newItems.get(0), newItems.get(1), newItems.get(2));
            }
            else
            {
                // Exactly four entries [item, parent, grandparent, law] become law, then
                // "grandparent. parent" on one line, then the item itself.
                result = new ArticleSection('X', items.get(3),
                                            items.get(2) + ". " + items.get(1),
                                            items.get(0));
            }
        }

        return result;
    }

    /**
     * Shows a law's top level: its 'T' items with chapter and article counts, or its 'C' items
     * with article counts when it has no 'T' items. "XXX" only supplies type 'X' for the second
     * count, which is hidden when zero.
     */
    public void loadLawContent(SectionList items, int lawId)
    {
        int count = loadItems(items, lawId, 'T', "Capítulo", "Artículo");

        if (count == 0)
        {
            loadItems(items, lawId, 'C', "Artículo", "XXX");
        }
    }

    /**
     * Returns how many links were added, which loadLawContent uses to pick the fallback. The first
     * letter of each label is the child type counted, so "Capítulo" counts 'C' and "Artículo"
     * counts 'A'.
     */
    private int loadItems(SectionList items,
                          int lawId,
                          char itemType,
                          String labelFirst,
                          String labelSecond)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT _id, descripcion, contenido FROM items ");
        sql.append("WHERE (tipo = '").append(itemType).append("') AND (id_ley = ").append(lawId).append(") ");
        sql.append("ORDER BY _id");

        int count = 0;
        Cursor cursor = runQuery(sql.toString());

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                items.setHeader(new ArticleSection('X', getLawName(lawId)));
                // The action's id is the law id negated; loadChildren uses the same scheme with
                // the parent item id.
                items.addAction(new ArticleSection(-lawId, 'X', "Ver completo"));

                do
                {
                    int itemId = cursor.getInt(0);
                    int firstCount = countItemsInParent(lawId, itemId, labelFirst.charAt(0));
                    int secondCount = countItemsInParent(lawId, itemId, labelSecond.charAt(0));
                    // Content first, then description, on two lines.
                    String description = cursor.getString(2) + "\n" + cursor.getString(1);

                    ArticleSection link = new ArticleSection(itemId,
                                                             itemType,
                                                             description,
                                                             formatCountOrEmpty(firstCount, labelFirst),
                                                             formatCountOrEmpty(secondCount, labelSecond));
                    items.addLink(link);
                    count++;
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return count;
    }

    /**
     * Lists an item's direct children in id order: articles are split through LawReference into
     * article sections, other types become links. The breadcrumb header and the "Ver completo"
     * action are added only when at least one child exists.
     */
    public void loadChildren(SectionList items, int parentId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT _id, tipo, descripcion, contenido FROM items WHERE (id_padre = ");
        sql.append(parentId).append(") ORDER BY _id");

        Cursor cursor = runQuery(sql.toString());

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                // The type of the first child decides whether the full-view action is shown; it is
                // left out when that child is an article.
                char type = cursor.getString(1).charAt(0);
                items.setHeader(buildBreadcrumb(parentId));

                if (type != 'A')
                {
                    items.addAction(new ArticleSection(-parentId, 'X', "Ver completo"));
                }

                do
                {
                    int itemId = cursor.getInt(0);
                    type = cursor.getString(1).charAt(0);

                    if (type == 'A')
                    {
                        LawReference reference = new LawReference(this, cursor.getString(2),
                                                                  cursor.getString(3));
                        items.addArticle(new ArticleSection(itemId, type, reference.law, reference.article,
                                                            reference.text));
                    }
                    else
                    {
                        items.addLink(new ArticleSection(itemId, type, cursor.getString(3), cursor.getString(2)));
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
    }

    /**
     * Appends every descendant of parentId in the law, depth-first, each item before its own
     * children; siblings come in whatever order SQLite returns, as there is no ORDER BY. Each
     * level keeps its cursor open while recursing, so the depth of the tree sets how many cursors
     * are open at once.
     */
    private void collectDescendants(int lawId, int parentId, List<Item> result)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT _id, id_padre, tipo, descripcion, contenido FROM items");
        sql.append(" WHERE (id_ley = ").append(lawId).append(")");
        sql.append(" AND (id_padre = ").append(parentId).append(")");

        Cursor cursor = runQuery(sql.toString());

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                do
                {
                    int childId = cursor.getInt(0);
                    int loadedParentId = cursor.getInt(1);
                    char itemType = cursor.getString(2).charAt(0);
                    String description = cursor.getString(3);
                    String content = cursor.getString(4);
                    Item child = new Item(childId, loadedParentId, itemType, description, content);
                    result.add(child);
                    collectDescendants(lawId, childId, result);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
    }

    /**
     * Fills the document with the law name, the item itself and then all its descendants
     * depth-first; articles are split through LawReference, other items keep description and
     * content. Nothing is added when the item does not exist.
     */
    public void loadItemPath(FullTextDocument items, int itemId)
    {
        int lawId;
        int loadedParentId;
        char itemType;
        String description;
        String content;
        Item child;
        List<Item> result = new ArrayList<Item>();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT id_ley, id_padre, tipo, descripcion, contenido FROM items WHERE (_id = ");
        sql.append(itemId).append(")");

        Cursor cursor = runQuery(sql.toString());

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                lawId = cursor.getInt(0);
                loadedParentId = cursor.getInt(1);
                itemType = cursor.getString(2).charAt(0);
                description = cursor.getString(3);
                content = cursor.getString(4);
                child = new Item(itemId, loadedParentId, itemType, description, content);
                result.add(child);
                collectDescendants(lawId, itemId, result);

                items.add(new ArticleSection('L', getLawName(lawId)));

                for (Item item : result)
                {
                    if (item.type == 'A')
                    {
                        LawReference reference = new LawReference(this, item.description, item.content);
                        items.add(new ArticleSection(item.id, item.type, reference.law, reference.article,
                                                     reference.text));
                    }
                    else
                    {
                        items.add(new ArticleSection(item.id, item.type, item.description, item.content, ""));
                    }
                }
            }

            cursor.close();
        }
    }

    /**
     * Adds a law's item tree depth-first, each item before its children and siblings by id. A
     * parentId of 0 selects the top level, matched as a NULL or empty id_padre.
     */
    private void loadChildItems(FullTextDocument items, int lawId, int parentId)
    {
        String sql;

        if (parentId == 0)
        {
            sql = "SELECT _id, descripcion, contenido, tipo FROM items WHERE (id_ley = " +
                  lawId + ") AND ((id_padre IS NULL) OR (id_padre = '')) ORDER BY _id";
        }
        else
        {
            sql = "SELECT _id, descripcion, contenido, tipo FROM items WHERE (id_ley = " +
                  lawId + ") AND (id_padre = " + parentId + ") ORDER BY _id";
        }

        Cursor cursor = runQuery(sql);

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                do
                {
                    char type = cursor.getString(3).charAt(0);

                    if (type == 'A')
                    {
                        LawReference reference = new LawReference(this, cursor.getString(1),
                                                                  cursor.getString(2));
                        items.add(new ArticleSection(cursor.getInt(0), type, reference.law,
                                                     reference.article, reference.text));
                    }
                    else
                    {
                        items.add(new ArticleSection(cursor.getInt(0), type, cursor.getString(1),
                                                     cursor.getString(2), ""));
                    }

                    loadChildItems(items, lawId, cursor.getInt(0));
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
    }

    /**
     * Builds a law's full text: the header's title, every item in tree order, then the header's
     * subtitle. Nothing is added when the law is not found.
     */
    public void loadLawDetail(FullTextDocument items, int lawId)
    {
        ArticleSection header = getLawHeader(lawId);

        if (header != null)
        {
            items.add(new ArticleSection('R', header.title));
            loadChildItems(items, lawId, 0);
            items.add(new ArticleSection('R', header.subtitle));
        }
    }

    /**
     * Matches the term anywhere in the description or the content; SQLite's LIKE ignores case for
     * ASCII letters only, so accented letters must match in case.
     */
    private static String likeClause(String term)
    {
        // Single quotes are doubled so the term stays inside the SQL string literal
        String escaped = term.replace("'", "''");
        StringBuilder clause = new StringBuilder();
        clause.append("((it.descripcion LIKE '%");
        clause.append(escaped);
        clause.append("%') OR (it.contenido LIKE '%");
        clause.append(escaped);
        clause.append("%'))");

        return clause.toString();
    }

    /**
     * Splits the text on single spaces and joins one likeClause per non-empty word with AND, so
     * every word must appear: "ley trabajo" needs both '%ley%' and '%trabajo%'. Law and parent
     * filters are added only when positive. Text with no words gives an empty string, which
     * callers treat as no search.
     */
    private static String buildSearchQuery(int lawId, int parentId, String fullText)
    {
        StringBuilder sql = new StringBuilder();
        String[] terms = fullText.trim().split(" ");

        for (int i = 0; i < terms.length; i++)
        {
            String term = terms[i].trim();

            if (term.length() > 0)
            {
                // After the trim, the first word is non-empty whenever any word is, so " AND "
                // never leads the clause; empty words from repeated spaces are skipped.
                if (i > 0)
                {
                    sql.append(" AND ");
                }

                sql.append(likeClause(term));
            }
        }

        if (sql.length() > 0)
        {
            StringBuilder filterCondition = new StringBuilder();

            if (lawId > 0)
            {
                filterCondition.append(" AND (id_ley = ").append(lawId).append(")");
            }

            if (parentId > 0)
            {
                filterCondition.append(" AND (id_padre = ").append(parentId).append(")");
            }

            // The column order (item id, law id, law name, type, description, content) is what
            // every search method reads by index.
            sql.insert(0, "SELECT it._id, it.id_ley, ins.ley, it.tipo, it.descripcion, it.contenido "
                       + "FROM items it INNER JOIN instrumentos ins ON (it.id_ley = ins._id) WHERE (");
            sql.append(")");
            sql.append(filterCondition);
            sql.append(" ORDER BY ins.ley, it._id");
        }

        return sql.toString();
    }

    /**
     * Searches every law, with results ordered by law name and then item id. For articles the law
     * and article parts split from the description stand in as the result's description and
     * content; other items pass theirs unchanged.
     */
    public void searchAll(String fullText, SearchResultCollector items)
    {
        String sql = buildSearchQuery(0, 0, fullText);

        if (sql.length() > 0)
        {
            Logger.log("SQL SEARCH: " + sql);
            Cursor cursor = runQuery(sql);

            if (cursor != null)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        char type = cursor.getString(3).charAt(0);

                        if (type == 'A')
                        {
                            LawReference reference = new LawReference(this, cursor.getString(4),
                                                                      cursor.getString(5));
                            items.add(new SearchResult(cursor.getInt(0), 0, cursor.getString(2), type,
                                                       reference.law, reference.article));
                        }
                        else
                        {
                            items.add(new SearchResult(cursor.getInt(0), 0, cursor.getString(2), type,
                                                       cursor.getString(4), cursor.getString(5)));
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }
    }

    /**
     * Runs one search per law of the index, in the order the law query returns them, and appends
     * all results to one collector; the outer cursor stays open across the inner queries.
     */
    public void searchIndex(String fullText, int indexId, SearchResultCollector items)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT _id FROM instrumentos WHERE (id_indice = ");
        sql.append(indexId).append(")");

        Cursor loop = runQuery(sql.toString());

        if (loop != null)
        {
            if (loop.moveToFirst())
            {
                do
                {
                    sql = new StringBuilder(buildSearchQuery(loop.getInt(0), 0, fullText));

                    if (sql.length() > 0)
                    {
                        Logger.log("SQL SEARCH: " + sql);
                        Cursor cursor = runQuery(sql.toString());

                        if (cursor != null)
                        {
                            if (cursor.moveToFirst())
                            {
                                do
                                {
                                    char type = cursor.getString(3).charAt(0);

                                    if (type == 'A')
                                    {
                                        LawReference reference = new LawReference(this,
                                                                                  cursor.getString(4), cursor.getString(5));
                                        items.add(new SearchResult(cursor.getInt(0), 0,
                                                                   cursor.getString(2), type,
                                                                   reference.law, reference.article));
                                    }
                                    else
                                    {
                                        items.add(new SearchResult(cursor.getInt(0), 0,
                                                                   cursor.getString(2), type,
                                                                   cursor.getString(4), cursor.getString(5)));
                                    }
                                } while (cursor.moveToNext());
                            }

                            cursor.close();
                        }
                    }
                } while (loop.moveToNext());
            }

            loop.close();
        }
    }

    /**
     * Searches the direct children of parentId, then recurses into each matching non-article item
     * to search its children as well. Descent happens only through matching items, so matches
     * under a non-matching item are not reached.
     */
    public void searchChildren(String fullText, int parentId, SearchResultCollector items)
    {
        String sql = buildSearchQuery(0, parentId, fullText);

        if (sql.length() > 0)
        {
            Logger.log("SQL SEARCH: " + sql);
            Cursor cursor = runQuery(sql);

            if (cursor != null)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        char type = cursor.getString(3).charAt(0);
                        int itemId = cursor.getInt(0);

                        if (type == 'A')
                        {
                            LawReference reference = new LawReference(this, cursor.getString(4),
                                                                      cursor.getString(5));
                            items.add(new SearchResult(itemId, 0, cursor.getString(2), type,
                                                       reference.law, reference.article));
                        }
                        else
                        {
                            items.add(new SearchResult(itemId, 0, cursor.getString(2), type,
                                                       cursor.getString(4), cursor.getString(5)));
                            searchChildren(fullText, itemId, items);
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }
    }

    /**
     * Searches every item of one law at any depth.
     */
    public void searchLaw(String fullText, int lawId, SearchResultCollector items)
    {
        String sql = buildSearchQuery(lawId, 0, fullText);

        if (sql.length() > 0)
        {
            Logger.log("SQL SEARCH: " + sql);
            Cursor cursor = runQuery(sql);

            if (cursor != null)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        char type = cursor.getString(3).charAt(0);

                        if (type == 'A')
                        {
                            LawReference reference = new LawReference(this, cursor.getString(4),
                                                                      cursor.getString(5));
                            items.add(new SearchResult(cursor.getInt(0), 0, cursor.getString(2), type,
                                                       reference.law, reference.article));
                        }
                        else
                        {
                            items.add(new SearchResult(cursor.getInt(0), 0, cursor.getString(2), type,
                                                       cursor.getString(4), cursor.getString(5)));
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }
    }
}

/*
 * Checks LawDatabaseHelper's loaders and searches directly, filling fresh LawListAdapter and
 * SearchResultAdapter objects and reading them back as text or ids. The @Before step starts the
 * app through AppStartTest, takes the helper from App.getDatabase and writes extra rows. It adds
 * an empty law 31 in index 3 and items 114 to 118 of law 12, hung below 111. These rows give a
 * five-level breadcrumb, odd reference punctuation and a quoted search word, and the expected
 * counts below include them.
 */
package org.galrano.leyes.free;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.galrano.leyes.free.adapter.LawListAdapter;
import org.galrano.leyes.free.adapter.SearchResultAdapter;
import org.galrano.leyes.free.database.LawDatabaseHelper;
import org.galrano.leyes.free.model.ArticleSection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of LawDatabaseHelper that the law screens rest on, on the database asset. */
@RunWith(RobolectricTestRunner.class)
public class LawRulesTest {

    static final String C12 = LawJobsTest.C12;
    LawDatabaseHelper db;

    /**
     * Starts the app (which copies the database), then adds a law with no items, and a fifth level below
     * 111 holding four more articles of law 12.
     */
    @Before
    public void database() throws Exception {
        AppStartTest.start();
        db = App.getDatabase();
        SQLiteDatabase data = db.getWritableDatabase();
        // Law 31 goes into index 3 with no items, which gives the "(por ahora)" counts of
        // countsAreWordedByNumber.
        data.execSQL("INSERT INTO instrumentos VALUES (?, ?, ?, ?, ?)", new Object[] {31, 3, "Ley Vacía", "", ""});
        // Each row is an id, law 12, a parent, a type, then title and text. 114 is an S item below
        // 111, so its four articles sit five levels down, and their titles test the split at the
        // first period.
        Object[][] items = {{114, 12, 111, "S", "Penas", "PARTE 1"}, {115, 12, 114, "A", "Sin punto", "d'Artagnan"},
                {116, 12, 114, "A", ".Artículo 9", "x"}, {117, 12, 114, "A", "Ley.", "x"},
                {118, 12, 114, "A", "Ley Org. de Paz. Artículo 5", "x"}};
        for (Object[] item : items) {
            data.execSQL("INSERT INTO items VALUES (?, ?, ?, ?, ?, ?)", item);
        }
    }

    /** Each entry as "title|subtitle|content". */
    static List<String> rows(LawListAdapter list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            ArticleSection e = list.getEntry(i);
            // A null field would show as "null", and an empty one leaves nothing between bars, as
            // in "Índice General||".
            rows.add(e.title + "|" + e.subtitle + "|" + e.content);
        }
        return rows;
    }

    LawListAdapter list() {
        return new LawListAdapter(RuntimeEnvironment.getApplication());
    }

    List<String> children(int parent) {
        LawListAdapter list = list();
        // Entry 0 of the filled list is the breadcrumb heading for parent, and the children follow
        // from entry 1.
        db.loadChildren(list, parent);
        return rows(list);
    }

    List<Integer> ids(SearchResultAdapter results) {
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < results.getCount(); i++) {
            ids.add(results.getItem(i).id);
        }
        return ids;
    }

    SearchResultAdapter results() {
        return new SearchResultAdapter(RuntimeEnvironment.getApplication());
    }

    @Test
    public void breadcrumbPutsTheOutermostFirstAndKeepsFourEntries() {
        assertEquals(C12 + "|TÍTULO I: Principios Fundamentales|", children(101).get(0));
        // One level deeper (109), the título moves to the subtitle and the chapter to the content;
        // at 111 two levels share the subtitle, joined by ". ".
        assertEquals(C12 + "|TÍTULO II: De los Derechos Humanos y Garantías|CAPÍTULO I: De los Derechos Civiles",
                children(109).get(0));
        assertEquals(C12 + "|TÍTULO II: De los Derechos Humanos y Garantías. CAPÍTULO I: De los Derechos Civiles"
                + "|SECCIÓN PRIMERA: De la Libertad Personal", children(111).get(0));
        // Five levels: the four nearest are kept and the law's name is dropped.
        assertEquals("TÍTULO II: De los Derechos Humanos y Garantías|CAPÍTULO I: De los Derechos Civiles."
                + " SECCIÓN PRIMERA: De la Libertad Personal|PARTE 1: Penas", children(114).get(0));
    }

    @Test
    public void countsAreWordedByNumber() {
        LawListAdapter list = list();
        // A count of one is singular ("1 Elemento") and any other is plural.
        db.loadIndexes(list);
        assertEquals(asList("Índice General||", "Constitución y Leyes Orgánicas|2 Elementos|", "Códigos|1 Elemento|",
                "Leyes Especiales|1 Elemento|"), rows(list));
        db.loadChapters(list = list(), 1);
        // 11 artículos against the 7 that LawJobsTest sees: the four added below 114 are counted.
        assertEquals(C12 + "|3 Capítulos|11 Artículos", rows(list).get(1));
        db.loadChapters(list = list(), 2);
        assertEquals("Código Civil|1 Capítulo|5 Artículos", rows(list).get(1));
        db.loadChapters(list = list(), 3);
        // At the law level a law with none of either says so with "(por ahora)".
        assertEquals("Ley Vacía|0 Capítulos (por ahora)|0 Artículos (por ahora)", rows(list).get(1));
        // Within a law a count of none is left blank.
        db.loadLawContent(list = list(), 21);
        assertEquals(asList("TÍTULO PRELIMINAR\nDe las Leyes y sus Efectos||2 Artículos",
                "TÍTULO I\nDe las Personas en General|1 Capítulo|"), rows(list).subList(2, 4));
    }

    @Test
    public void lawReferenceSplitsAtTheFirstPeriod() {
        // Only the first 45 characters are compared, enough for the title, the subtitle and the
        // start of the content.
        assertEquals("Código Civil|Artículo 1|La Ley es obligatoria",
                children(131).get(1).substring(0, 45));
        // With no period, all of it stays the title; a leading period does not split; a trailing
        // one is dropped; and only the first period of "Ley Org. de Paz. Artículo 5" splits it,
        // with the space after it dropped.
        assertEquals(asList("Sin punto||d'Artagnan", ".Artículo 9||x", "Ley||x", "Ley Org|de Paz. Artículo 5|x"),
                children(114).subList(1, 5));
    }

    @Test
    public void searchMatchesEveryWordWithinItsScope() {
        // Every word, in any order; a quote is kept in the text; a blank text finds nothing.
        SearchResultAdapter found = results();
        // These calls all append to the same adapter, so their ids pile up in call order: 110
        // twice, 115, and nothing from the two blank texts.
        db.searchAll("vida  derecho", found);
        db.searchAll("derecho vida", found);
        db.searchAll("d'Artagnan", found);
        db.searchAll("  ", found);
        db.searchAll("", found);
        assertEquals(asList(110, 110, 115), ids(found));
        db.searchAll("vida", found = results());
        // Across all laws, "vida" lists 110 before 125.
        assertEquals(asList(110, 125), ids(found));
        // An index is searched law by law, in the order its laws come.
        db.searchIndex("vida", 1, found = results());
        // Compare the 110, 125 order of searchAll above.
        assertEquals(asList(125, 110), ids(found));
        // Index 2 and law 11 scope the words out of the other laws.
        db.searchIndex("vida", 2, found = results());
        // These three searches share one adapter: only "vida" in law 11 adds anything (125).
        db.searchLaw("derecho vida", 11, found);
        db.searchLaw("vida", 11, found);
        assertEquals(asList(125), ids(found));
        // Below a título: its children, and below those that match.
        db.searchChildren("persona", 134, found = results());
        assertEquals(asList(135, 136, 137), ids(found));
    }
}

/*
 * Runs the law screens end to end under Robolectric, starting from AppStartTest.start. Each tap
 * starts another MainActivity one level deeper (index, law, título, chapter), or a
 * FullContentActivity, a result screen or a share. The static helpers do the plumbing. next builds
 * whatever a screen started last, tap shifts positions past the list header, and searchBox and
 * shareItem rebuild a screen's options menu on a RoboMenu to reach its items. Screens are read
 * back as row text, type-and-id strings or result ids and compared with the bundled law data.
 */
package org.galrano.leyes.free;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.flavienlaurent.notboringactionbar.AlphaForegroundColorSpan;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.galrano.leyes.free.adapter.ContentAdapter;
import org.galrano.leyesvenezolanas.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

/** The jobs of the law screens, each run from the screens as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class LawJobsTest {

    /**
     * The name law 12 shows in its rows; LawRulesTest takes it from here.
     */
    static final String C12 = "Constitución de la República Bolivariana de Venezuela";

    /** Builds the screen that the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // built only once.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Taps entry k of a law list (the list's header view is position 0). */
    static void tap(MainActivity list, int k) {
        // Position 0 is the header, so entry k sits at k + 1; with k 1, position and id are both
        // 2.
        list.getListView().performItemClick(null, k + 1, k + 1);
    }

    static <T extends Activity> T tap(MainActivity list, int k, Class<T> screen) {
        tap(list, k);
        // The intent is not checked against screen: buildActivity makes the given class whatever
        // the intent names.
        return next(list, screen);
    }

    /**
     * The action bar's search view, in the menu the screen makes. (Under Robolectric the window makes
     * the menu of the first screen only, so it is asked for here.)
     */
    static SearchView searchBox(MainActivity screen) {
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        // Item 1 of the made menu is the search item, and its action view is a layout whose first
        // child is the SearchView, so a change to the menu order or that layout breaks this cast.
        return (SearchView) ((ViewGroup) menu.getItem(1).getActionView()).getChildAt(0);
    }

    static ResultSearchActivity search(MainActivity screen, String text) {
        // true submits the query, which the next line expects to have started
        // ResultSearchActivity.
        searchBox(screen).setQuery(text, true);
        ResultSearchActivity results = next(screen, ResultSearchActivity.class);
        // The result screen echoes the query under its heading, e.g. "CRITERIO\nvida".
        assertEquals("CRITERIO\n" + text, ((TextView) results.findViewById(R.id.txtCriterio)).getText().toString());
        return results;
    }

    static List<Integer> ids(ResultSearchActivity results) {
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < results.resultAdapter.getCount(); i++) {
            ids.add(results.resultAdapter.getItem(i).id);
        }
        return ids;
    }

    /** Each entry of a full text as its type and id. */
    static String entries(FullContentActivity full) {
        ContentAdapter content = (ContentAdapter) full.getListAdapter();
        String s = "";
        for (int i = 0; i < content.getCount(); i++) {
            // The "" keeps this a string join even if type is a char, giving e.g. "A103" followed
            // by a space.
            s += content.getEntry(i).type + "" + content.getEntry(i).id + " ";
        }
        return s.trim();
    }

    /** The share item of the menu the screen makes, or null. */
    static MenuItem shareItem(FullContentActivity full) {
        RoboMenu menu = new RoboMenu(full);
        full.onCreateOptionsMenu(menu);
        // null when the menu has no share item, as readTheFullText expects for a whole law or
        // título.
        return menu.findItem(R.id.action_share);
    }

    /** The text of the share the activity started last. */
    static String shared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        // The share goes through a chooser, and the text is that of the inner ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static int titleAlpha(MainActivity screen) {
        Spanned title = (Spanned) screen.getSupportActionBar().getTitle();
        TextPaint paint = new TextPaint();
        // The first AlphaForegroundColorSpan is applied to a fresh paint to get the colour the
        // title would draw, whose alpha (0 to 255) shows how far the title has faded in.
        title.getSpans(0, title.length(), AlphaForegroundColorSpan.class)[0].updateDrawState(paint);
        return Color.alpha(paint.getColor());
    }

    /** On a short screen, so that the list can scroll the header up to the action bar. */
    @Test
    @Config(qualifiers = "h200dp")
    public void browseTheLawTree() throws Exception {
        MainActivity root = AppStartTest.start();
        assertEquals(asList("Índice General", "Constitución y Leyes Orgánicas 2 Elementos", "Códigos 1 Elemento"),
                AppStartTest.rows(root));
        // The first picture shown is picture0.
        ImageView picture = (ImageView) root.headerPicture.getChildAt(0);
        assertEquals(R.drawable.picture0, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(0, titleAlpha(root));
        // Runs the pending frame so that the list is laid out before it is scrolled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        root.getListView().scrollListBy(150);
        root.getListView().scrollListBy(150);
        // After two scrolls of 150 px on the 200dp-high screen, the picture's translation equals
        // headerOffset and the title alpha has gone from 0 to 255.
        assertEquals(root.headerOffset, root.headerPicture.getTranslationY(), 0);
        assertEquals(255, titleAlpha(root));

        // Root entry 0 is the "Índice General" heading: tapping it starts nothing and leaves the
        // root screen open.
        tap(root, 0);
        assertFalse(root.isFinishing());
        assertNull(shadowOf(root).getNextStartedActivity());

        MainActivity index = tap(root, 1, MainActivity.class);
        assertEquals(asList("Constitución y Leyes Orgánicas", C12 + " 3 Capítulos 7 Artículos",
                "Ley Orgánica del Trabajo 2 Capítulos 4 Artículos"), AppStartTest.rows(index));
        MainActivity law = tap(index, 1, MainActivity.class);
        // Inside a law, entry 1 is "Ver completo" and the títulos follow from entry 2, so tap(law,
        // 2) opens TÍTULO I.
        assertEquals(asList(C12, "Ver completo", "TÍTULO I\nPrincipios Fundamentales 2 Capítulos",
                "TÍTULO II\nDe los Derechos Humanos y Garantías 1 Capítulo"), AppStartTest.rows(law));
        MainActivity title = tap(law, 2, MainActivity.class);
        assertEquals(asList(C12 + " TÍTULO I: Principios Fundamentales", "Ver completo", "CAPÍTULO I De la República",
                "CAPÍTULO II Del Territorio"), AppStartTest.rows(title));

        // index is still open, so a second law is reached from it directly.
        law = tap(index, 2, MainActivity.class);
        assertEquals(asList("Ley Orgánica del Trabajo", "Ver completo", "CAPÍTULO I\nDisposiciones Fundamentales 2 Artículos",
                "CAPÍTULO II\nDe la Jornada de Trabajo 2 Artículos"), AppStartTest.rows(law));
        MainActivity chapter = tap(law, 2, MainActivity.class);
        List<String> rows = AppStartTest.rows(chapter);
        assertEquals("Ley Orgánica del Trabajo CAPÍTULO I: Disposiciones Fundamentales", rows.get(0));
        assertTrue(rows.get(2).startsWith("Ley Orgánica del Trabajo Artículo 2 El Estado"));
        assertEquals(3, rows.size());
        // Entry 0, the chapter's own heading, finishes the screen, unlike the root's heading.
        tap(chapter, 0);
        assertTrue(chapter.isFinishing());
    }

    @Test
    public void readTheFullText() throws Exception {
        MainActivity root = AppStartTest.start();
        // Root entry 1, then index entry 1: law 12.
        MainActivity law = tap(tap(root, 1, MainActivity.class), 1, MainActivity.class);
        FullContentActivity full = tap(law, 1, FullContentActivity.class);
        // The whole law runs in order between two R0 entries that hold its opening and closing
        // text (entries 0 and 14).
        assertEquals("R0 T101 C102 A103 A104 C105 A106 A107 T108 C109 A110 S111 A112 A113 R0", entries(full));
        ContentAdapter content = (ContentAdapter) full.getListAdapter();
        assertTrue(content.getEntry(0).title.startsWith("EL PUEBLO DE VENEZUELA"));
        assertTrue(content.getEntry(14).title.startsWith("Dada, firmada y sellada"));
        // A whole law offers no share item, and neither does a whole título below.
        assertNull(shareItem(full));

        // Law entry 3 is TÍTULO II; its entry 1 shows just that título, headed by an L0 entry
        // carrying the law's name.
        full = tap(tap(law, 3, MainActivity.class), 1, FullContentActivity.class);
        assertEquals("L0 T108 C109 A110 S111 A112 A113", entries(full));
        assertEquals(C12, ((ContentAdapter) full.getListAdapter()).getEntry(0).title);
        assertNull(shareItem(full));

        ResultSearchActivity results = search(root, "vida");
        // Position 1 is the second result: for "vida" the ids are 110 then 125, and 125 opens
        // alone after its law's L0 heading.
        results.getListView().performItemClick(null, 1, 1);
        full = next(results, FullContentActivity.class);
        assertEquals("L0 A125", entries(full));
        // A single article does have a share item, and the shared text starts with the law's name,
        // a blank line, then the article.
        full.onOptionsItemSelected(shareItem(full));
        assertTrue(shared(full).startsWith("Ley Orgánica del Trabajo\n\nLey Orgánica del Trabajo\nArtículo 173\nLa jornada"));
    }

    @Test
    public void shareAnArticle() throws Exception {
        // Root entry 2 opens the codes index, and its entry 1 opens Código Civil; entry 2 of that
        // law is its TÍTULO PRELIMINAR.
        MainActivity law = tap(tap(AppStartTest.start(), 2, MainActivity.class), 1, MainActivity.class);
        MainActivity title = tap(law, 2, MainActivity.class);
        // Entry 1 is Artículo 1, and tapping it starts a share chooser from the list screen
        // itself.
        tap(title, 1);
        String text = shared(title);
        assertTrue(text, text.startsWith("Código Civil\nTÍTULO PRELIMINAR: De las Leyes y sus Efectos\n\n"
                + "Código Civil\nArtículo 1\nLa Ley es obligatoria desde su publicación"));
        // After a dashed line the text ends in a footer whose store address carries the running
        // app's own package name.
        assertTrue(text.contains("\n\n----------------------------------------\nSi eres usuario Android, y quieres leer este y otros"
                + " artículos de la ley, descarga desde Google Play http://play.google.com/store/apps/details?id="
                + RuntimeEnvironment.getApplication().getPackageName() + "\n\nPuedes ver más aplicaciones"));
    }

    @Test
    public void searchTheLaws() throws Exception {
        MainActivity root = AppStartTest.start();
        // From the root every law is searched, and only 110 holds both words.
        assertEquals(asList(110), ids(search(root, "vida derecho")));
        MainActivity index = tap(root, 1, MainActivity.class);
        // The query is carried over into the next screen's search box.
        assertEquals("vida derecho", searchBox(index).getQuery().toString());
        assertEquals(asList(122, 104, 108, 109, 110), ids(search(index, "derecho")));
        MainActivity law = tap(index, 1, MainActivity.class);
        // Each deeper screen narrows the scope: the index also finds 122, the law drops it, and
        // its TÍTULO II (entry 3) keeps only 109 and 110.
        assertEquals(asList(104, 108, 109, 110), ids(search(law, "derecho")));
        ResultSearchActivity results = search(tap(law, 3, MainActivity.class), "derecho");
        assertEquals(asList(109, 110), ids(results));
        results.getListView().performItemClick(null, 1, 1);
        assertEquals("L0 A110", entries(next(results, FullContentActivity.class)));

        // Nothing in the asset holds this word, so the list is empty; LawRulesTest adds an item
        // that does.
        assertEquals(asList(), ids(search(root, "d'Artagnan")));
        for (String blank : asList("", "  ")) {
            // Blank text is submitted straight to the listener; the result screen still starts,
            // with no results.
            root.onQueryTextSubmit(blank);
            assertEquals(asList(), ids(next(root, ResultSearchActivity.class)));
        }
    }
}

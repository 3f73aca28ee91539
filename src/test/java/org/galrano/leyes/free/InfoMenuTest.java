/*
 * Drives the main screen's info action under Robolectric. A click on the action bar item starts
 * the info screen. Its list rows are read back as action, title and icon entry name, and then each
 * row is tapped in turn and the intent it starts is checked. Started intents are taken one at a
 * time from the shadow of the activity that started them. So every tap must be followed by exactly
 * one read, or by none when nothing should start, or a later check would see an earlier intent.
 */
package org.galrano.leyes.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.galrano.leyes.free.model.InfoItem;
import org.galrano.leyesvenezolanas.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The info item of the main screen's action bar, the info menu, and what each of its rows starts. */
@RunWith(RobolectricTestRunner.class)
public class InfoMenuTest {

    /**
     * The application id expected in the store and share addresses; it is not this class's Java
     * package.
     */
    private static final String PACKAGE = "org.galrano.leyesvenezolanas";

    @Test
    public void infoItemOpensTheMenuWhoseRowsStartTheirActions() throws Exception {
        MainActivity main = AppStartTest.start();
        // The action bar's item views are built on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.action_info).performClick();
        // Robolectric only records the started intent, so the info screen is built by hand from
        // it, after next has checked that it names InfoActivity.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next(main, InfoActivity.class)).setup().get();

        ListView list = (ListView) info.findViewById(R.id.menu_listview);
        String[] rows = new String[list.getCount()];
        for (int i = 0; i < rows.length; i++) {
            InfoItem item = (InfoItem) list.getItemAtPosition(i);
            // A row with no icon has iconRes 0 and gets no entry name, e.g. "0 Autor";
            // getResourceEntryName would throw on 0.
            rows[i] = item.action + " " + item.title + (item.iconRes == 0 ? "" : " " + info.getResources().getResourceEntryName(item.iconRes));
        }
        // The action numbers do not follow the positions: rows 4, 6 and 7 carry 6, 5 and 4, and
        // both header rows carry 0.
        assertArrayEquals(new String[] {"0 Leyes Venezolanas", "1 Acerca de... acerca_de",
                "2 Califíqueme calificar_me", "3 Compárteme compartir_mail_me", "6 Lo Nuevo lo_nuevo", "0 Autor",
                "5 Contáctenos contactar_me", "4 Mis Aplicaciones mis_aplicaciones"}, rows);

        tap(list, 1);
        Activity about = Robolectric.buildActivity(AboutActivity.class, next(info, AboutActivity.class)).setup().get();
        assertEquals("Leyes Venezolanas v1.5", ((TextView) about.findViewById(R.id.txt_app)).getText().toString());

        tap(list, 2);
        assertEquals("market://details?id=" + PACKAGE, view(info));

        tap(list, 3);
        // The started intent wraps the send intent as its EXTRA_INTENT, and only the end of the
        // shared text is fixed.
        Intent share = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=" + PACKAGE));

        tap(list, 4);
        Activity changes = Robolectric.buildActivity(ChangeLogActivity.class, next(info, ChangeLogActivity.class)).setup().get();
        String text = ((TextView) changes.findViewById(R.id.txt_summary)).getText().toString();
        assertTrue(text, text.startsWith("Versión 2.0\n• Búsqueda en todas las leyes"));

        tap(list, 5);
        // Both action-0 rows, the "Autor" header at 5 and the title at 0, are checked by one null
        // read, since a start from either would still be queued.
        tap(list, 0);
        assertNull(shadowOf(info).getNextStartedActivity());

        tap(list, 6);
        Intent mail = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + "mailto:", mail.getAction() + mail.getDataString());
        assertArrayEquals(new String[] {"contact@lawapps.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Comentario/Reporte fallo/Sugerencia Leyes Venezolanas", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(list, 7);
        assertEquals("http://more-apps.example/", view(info));
    }

    private static void tap(ListView list, int position) {
        // No row view is passed, and the position doubles as the id.
        list.performItemClick(null, position, position);
    }

    private static Intent next(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A wrong row-to-action mapping fails here on the class name rather than later as a cast
        // error.
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The address of the view intent just started. */
    private static String view(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}

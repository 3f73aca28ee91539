/*
 * Starts the app the way the launcher would, waits for the splash screen to hand over to
 * MainActivity, then reads the main list's rows. The second test points LawDatabaseHelper's static
 * database path at a directory that does not exist, so the copy fails. It then checks that calling
 * onCreate on the same App lets the next start copy again.
 */
package org.galrano.leyes.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.galrano.leyes.free.database.LawDatabaseHelper;
import org.galrano.leyes.free.model.ArticleSection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start: the launcher activity of the manifest, under the manifest's App, copies the database
 * and opens the main screen. Run alone, it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Starts the launcher activity and follows the splash to the main screen. Frames run only as
     * the clock is moved on, since the header's pictures move for ever.
     */
    static MainActivity start() throws Exception {
        ShadowChoreographer.setPaused(true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is read from the manifest's launch intent rather than named, so the
        // test follows whatever activity the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = null;
        // Each round sleeps 20 ms of real time for work off the main thread and advances the main
        // looper 100 ms. After 200 rounds, about 4 s of real time and 20 s of looper time, it
        // stops waiting.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static List<String> rows(MainActivity main) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < main.lawAdapter.getCount(); i++) {
            ArticleSection entry = main.lawAdapter.getEntry(i);
            // Joining with spaces and trimming drops empty parts at the ends, e.g. title "Índice
            // General" with "" subtitle and content gives "Índice General".
            rows.add((entry.title + " " + entry.subtitle + " " + entry.content).trim());
        }
        return rows;
    }

    @Test
    public void startShowsTheIndicesOfTheDatabase() throws Exception {
        MainActivity main = start();
        System.out.println(main.getSupportActionBar().getTitle());
        List<String> rows = rows(main);
        for (String row : rows) {
            System.out.println(row);
        }
        assertEquals("Índice General", rows.get(0));
        assertEquals(3, rows.size());
    }

    /** A copy that fails leaves the next start to copy the database again. */
    @Test
    public void aFailedCopyIsDoneAgainAtTheNextStart() throws Exception {
        Field target = LawDatabaseHelper.class.getDeclaredField("databasePath");
        target.setAccessible(true);
        target.set(null, new File(RuntimeEnvironment.getApplication().getCacheDir(), "none/x.db").getPath());
        assertEquals(0, rows(start()).size());

        App app = (App) RuntimeEnvironment.getApplication();
        app.onTerminate();
        // The instance stays set after onTerminate.
        assertNotNull(App.getInstance());
        app.onCreate();
        assertEquals(3, rows(start()).size());
    }
}

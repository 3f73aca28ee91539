/*
 * Tests ActivityCheckVersion's version check as MainActivity triggers it. Each test points the
 * JVM's HTTP proxy properties at a local VersionServer that answers with a given version and
 * starts the app. It then pumps the main looper until the main screen starts another screen or a
 * version is saved. The check keeps its state in two preference keys (last fetched version and
 * last check date) and in ActivityCheckVersion's static checker. Tests seed the keys by hand and
 * clear the checker by reflection before each run. After each test the proxy properties are
 * cleared and the server stopped.
 */
package org.galrano.leyes.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import libs.faustoiocchi.ButtonIds;
import libs.faustoiocchi.activitys.ActivityCheckVersion;
import libs.faustoiocchi.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.VersionServer;

/**
 * The daily version check that the main screen runs on resume, against the version server's
 * stand-in reached as the JVM's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * The preference keys the check reads and writes; the tests seed and read them to steer it.
     */
    private static final String VERSION = "check_version__version_app";
    private static final String LAST_DATE = "check_version__last_date";

    private VersionServer server;

    /** The checker is static: each test starts with none, as a new process does. */
    @Before
    public void noChecker() throws Exception {
        Field checker = ActivityCheckVersion.class.getDeclaredField("checker");
        checker.setAccessible(true);
        // A null target sets the static field; static fields outlive a Robolectric test's
        // application, so without this one test's checker would reach the next.
        checker.set(null, null);
    }

    @After
    public void noServer() {
        // Runs after every test, and savedNewerVersionOpensTheUpdateScreenWithoutFetch also calls
        // it midway to cut off fetching.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop();
        }
    }

    private void serve(String version) throws Exception {
        // 0 for the port, with the one actually bound read back by getPort.
        server = new VersionServer(0, version);
        // The fetch goes out over plain HTTP through these JVM-wide proxy properties, so it
        // reaches the local server whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    private static SharedPreferences prefs() {
        return App.getPreferences();
    }

    /**
     * Lets the fetch's thread and the main looper run (frames too: the clock moves) until the
     * screen starts another or a version is saved, for 3 s at most.
     */
    private static Intent started(Activity screen) throws InterruptedException {
        Intent next = shadowOf(screen).getNextStartedActivity();
        // 150 rounds of 20 ms make the 3 s cap; a saved version ends the wait too, so an equal
        // version returns null at once rather than after 3 s.
        for (int i = 0; i < 150 && next == null && !prefs().contains(VERSION); i++) {
            // The real sleep lets the fetch's own thread run, and idleFor then runs the main
            // looper's posted work and frames for the same span.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            next = shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    private static void assertUpdateScreen(Intent intent) {
        assertEquals(ActivityCheckVersion.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void newerVersionOpensTheUpdateScreenWhoseAcceptOpensTheStore() throws Exception {
        serve("2.0");
        MainActivity main = AppStartTest.start();
        Intent update = started(main);
        assertUpdateScreen(update);
        // Starting the update screen finishes the main screen.
        assertTrue(main.isFinishing());
        assertEquals("2.0", prefs().getString(VERSION, null));

        Activity screen = Robolectric.buildActivity(ActivityCheckVersion.class, update).setup().get();
        screen.findViewById(ButtonIds.button_accept).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.galrano.leyesvenezolanas", store.getDataString());
        // Accept leaves the update screen open; only cancel finishes it.
        assertFalse(screen.isFinishing());
        screen.findViewById(ButtonIds.button_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void equalVersionOpensNothing() throws Exception {
        serve("1.5");
        MainActivity main = AppStartTest.start();
        // The saved version ends the wait with nothing started.
        assertNull(started(main));
        assertEquals("1.5", prefs().getString(VERSION, null));
        assertFalse(main.isFinishing());
    }

    @Test
    public void unreachableServerOpensNothing() throws Exception {
        serve("2.0");
        // The port is known but nothing listens there, so the fetch fails and started waits up to
        // the full 3 s.
        server.stop();
        MainActivity main = AppStartTest.start();
        assertNull(started(main));
        assertFalse(main.isFinishing());
    }

    /** Only a newer number counts; anything else, even no answer, counts as the latest. */
    @Test
    public void isLatestVersionComparesNumbersWithTheManifestVersion() {
        // The manifest version is 1.5, as the about screen shows: equal, older or non-numeric
        // answers such as "2.0b", and null, all count as latest.
        for (String latest : new String[] {"1.5", "1.4", "1.4.9", "0.9", null, "", "2.0b", "v2.0", "2,0"}) {
            assertTrue(latest, ActivityCheckVersion.isLatestVersion(latest));
        }
        // Parts are compared as numbers, so "1.10" beats 1.5, and "1.5.1" is newer because it adds
        // a part.
        for (String newer : new String[] {"1.6", "1.10", "1.5.1", "2", "2.0", "10.0"}) {
            assertFalse(newer, ActivityCheckVersion.isLatestVersion(newer));
        }
    }

    @Test
    public void fetchesOnlyOnADayAfterTheLastCheck() throws Exception {
        serve("2.0");
        // Today's date makes the check skip the fetch, so nothing starts even though 2.0 is on
        // offer.
        prefs().edit().putString(LAST_DATE, DateUtils.today()).commit();
        MainActivity main = AppStartTest.start();
        assertNull(started(main));

        // An old date lets the new screen fetch, after which today is stored as the last date.
        prefs().edit().putString(LAST_DATE, "20000101").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertUpdateScreen(started(main));
        assertEquals(DateUtils.today(), prefs().getString(LAST_DATE, null));
    }

    /** Only a number is saved; a saved newer one opens the update screen at once, with no fetch. */
    @Test
    public void savedNewerVersionOpensTheUpdateScreenWithoutFetch() throws Exception {
        // "2.0b" is not a number, so it is neither saved nor acted on.
        serve("2.0b");
        MainActivity main = AppStartTest.start();
        assertNull(started(main));
        assertFalse(prefs().contains(VERSION));
        // With no server or proxy left, only the saved value can trigger the next step.
        noServer();

        prefs().edit().putString(VERSION, "2.0").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update screen is started during setup itself, so it is read without waiting.
        assertUpdateScreen(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }
}

/*
 * Runs whole activities under Robolectric to check which ad each screen shows. When a Play
 * services package is installed the screen shows an AdMob banner; otherwise it shows a web view
 * loading AD_PAGE. An interstitial appears on every eighth screen. Play services are faked by
 * installing a package under their name. Screen size and connectivity are changed through
 * qualifiers and the shadow ConnectivityManager before each activity is built. Robolectric resets
 * the application between tests, so each test starts without Play services and with a fresh screen
 * count.
 */
package org.galrano.leyes.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import libs.faustoiocchi.ads.InterstitialManager;
import libs.faustoiocchi.utils.RandomHelper;

import org.galrano.leyes.free.preferences.PreferenceHelper;
import org.galrano.leyesvenezolanas.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The screens' banners (AdMob with Play services, else the AdSense page) and interstitials. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static final String AD_PAGE = "http://ads-server.example/_android/get.adsense.320x50.php";

    static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static ViewGroup adBox(Activity screen) {
        // The banner and the ad page both go into this container, whichever kind is shown.
        return (ViewGroup) screen.findViewById(R.id.layoutAdMob);
    }

    @Test
    public void withPlayServicesAScreenShowsAnAdMobBannerUntilDestroyed() {
        installPlayServices();
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        ViewGroup box = adBox(about.get());
        assertEquals(1, box.getChildCount());
        assertEquals(View.VISIBLE, ((AdView) box.getChildAt(0)).getVisibility());
        // Destroying the screen removes the banner from the box.
        about.pause().stop().destroy();
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void withoutPlayServicesAScreenLoadsTheAdPageAndLinksOpenOutside() throws Exception {
        MainActivity main = AppStartTest.start();
        ViewGroup box = adBox(main);
        WebView page = (WebView) box.getChildAt(0);
        assertEquals(1, box.getChildCount());
        assertEquals(AD_PAGE + "?w=320.0&d=320.0x470.0", shadowOf(page).getLastLoadedUrl());

        // Loads of the ad page itself stay inside the web view. Any other address is taken over
        // and opened by an outside ACTION_VIEW activity, while the box keeps the same page.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AD_PAGE + "?p=2"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://shop.example/"));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("http://shop.example/"), link.getData());
        assertEquals(1, box.getChildCount());
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(AD_PAGE + "?w=320.0&d=320.0x470.0", shadowOf((WebView) box.getChildAt(0)).getLastLoadedUrl());
        main.onPause(); // stops the page's 30 s reload timer
    }

    /** The eighth screen's random number is 8 (seed 2): AdBuddiz, which fails, then AdMob. */
    @Test
    public void theEighthScreenShowsAnInterstitialFromAdMobWhenAdBuddizFails() throws Exception {
        // Both fields are private, so the test reaches RandomHelper's shared Random and the
        // screen's interstitial manager field by reflection.
        Field random = RandomHelper.class.getDeclaredField("random");
        random.setAccessible(true);
        Field ad = InterstitialManager.class.getDeclaredField("interstitial");
        ad.setAccessible(true);
        for (int i = 1; i <= 8; i++) {
            ((Random) random.get(null)).setSeed(2);
            ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
            assertEquals(i == 8, ((InterstitialAd) ad.get(about.get().interstitial)).wasShown());
            about.pause().stop().destroy();
        }
    }

    @Test
    public void theBannerIsTheWidestThatFitsTheScreen() {
        installPlayServices();
        int[] widths = {467, 468, 727, 728};
        // Each width sits just below or at a banner's width. At 467 dp the 468-wide FULL_BANNER
        // does not fit, so BANNER is used; at 727 dp the 728-wide LEADERBOARD does not fit, so
        // FULL_BANNER stays.
        AdSize[] sizes = {AdSize.BANNER, AdSize.FULL_BANNER, AdSize.FULL_BANNER, AdSize.LEADERBOARD};
        for (int i = 0; i < widths.length; i++) {
            RuntimeEnvironment.setQualifiers("w" + widths[i] + "dp-h900dp");
            ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
            assertSame(sizes[i], ((AdView) adBox(about.get()).getChildAt(0)).getAdSize());
            about.pause().stop().destroy();
        }
    }

    @Test
    public void theAdPageIsHiddenWithoutAConnectionOrOnAScreenUnder320dpTall() {
        Context app = RuntimeEnvironment.getApplication();
        List<Boolean> shown = new ArrayList<Boolean>();
        RuntimeEnvironment.setQualifiers("w480dp-h320dp");
        shown.add(adPageShown());
        RuntimeEnvironment.setQualifiers("w480dp-h319dp");
        shown.add(adPageShown());
        RuntimeEnvironment.setQualifiers("w480dp-h320dp");
        // Removing the mobile network leaves no connection, which hides the page even at the
        // allowed height of 320 dp.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shown.add(adPageShown());
        assertEquals(Arrays.asList(true, false, false), shown);
    }

    static boolean adPageShown() {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        ViewGroup box = adBox(about.get());
        // Shown means the box is visible and holds a web view; a hidden box or any other child
        // counts as not shown.
        boolean shown = box.getVisibility() == View.VISIBLE && box.getChildAt(0) instanceof WebView;
        about.pause().stop().destroy();
        return shown;
    }

    @Test
    public void theInterstitialCounterHitsOnEveryEighthScreen() {
        List<Integer> hits = new ArrayList<Integer>();
        for (int i = 1; i <= 17; i++) {
            // Each call counts one screen, and the count persists in the application, so calls 8
            // and 16 of the 17 are the only hits.
            if (PreferenceHelper.shouldShowInterstitialAd(RuntimeEnvironment.getApplication())) {
                hits.add(i);
            }
        }
        assertEquals(Arrays.asList(8, 16), hits);
    }
}

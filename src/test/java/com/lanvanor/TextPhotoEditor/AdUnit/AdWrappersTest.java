/*
 * Robolectric tests for the app's ad wrappers. The three interstitial wrappers are all driven
 * through the same reload, show and isLoaded steps, and a Wrapper records every listener call in
 * order. fill sets the fill flag of the AdTestFill class in each SDK package. With the flag off a
 * load reports failure, and with it on a load reports success once the main looper runs. The
 * wrapper callbacks arrive only when the looper is idled, so a check made before idle sees the
 * state before any answer. tearDown turns fill off so one test's setting cannot carry into the
 * next.
 */
package com.lanvanor.TextPhotoEditor.AdUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWrappersTest {

    private Activity activity;

    /** One interstitial wrapper driven as the screens drive it; it records the events it is told. */
    private static final class Wrapper implements Custom_Admob_Full_Ad.MyAdViewAdListener,
            Custom_Fb_full_ad.MyAdViewAdListener, Custom_AppLovin_Full_Ad.MyAdViewAdListener {
        final String name;
        /**
         * Callback names in arrival order; comparing with an expected list checks both the order
         * and that nothing extra arrived.
         */
        final List<String> events = new ArrayList<>();
        Runnable reload;
        Runnable show;
        BooleanSupplier loaded;

        Wrapper(String name) {
            this.name = name;
        }

        public void onAdClosed() { events.add("closed"); }
        public void onAdFailedToLoad() { events.add("failed"); }
        public void onAdLeftApplication() { events.add("left"); }
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdOpened() { events.add("opened"); }
    }

    /**
     * Fresh wrappers and listeners are built on each call, so events from one wrapper never mix
     * with another's.
     */
    private List<Wrapper> wrappers() {
        Wrapper admob = new Wrapper("admob");
        Custom_Admob_Full_Ad a = new Custom_Admob_Full_Ad();
        a.setMyNativeAdListener(admob);
        admob.reload = () -> a.reload_admob_full_Ad(activity);
        admob.show = () -> a.show_admob_full_Ad(activity);
        admob.loaded = a::isLoaded;

        Wrapper fb = new Wrapper("facebook");
        Custom_Fb_full_ad f = new Custom_Fb_full_ad();
        f.setMyNativeAdListener(fb);
        fb.reload = () -> f.reload_fb_full_Ad(activity);
        fb.show = () -> f.show_fb_full_Ad(activity);
        fb.loaded = f::isLoaded;

        Wrapper appLovin = new Wrapper("applovin");
        Custom_AppLovin_Full_Ad l = new Custom_AppLovin_Full_Ad();
        l.setMyNativeAdListener(appLovin);
        appLovin.reload = () -> l.reload_applovin_full_Ad(activity);
        appLovin.show = () -> l.show_applovin_full_Ad(activity);
        appLovin.loaded = l::isLoaded;

        return Arrays.asList(admob, fb, appLovin);
    }

    /**
     * Sets all three flags together, so every wrapper sees the same outcome.
     */
    private static void fill(boolean on) {
        com.google.android.gms.ads.AdTestFill.fill = on;
        com.facebook.ads.AdTestFill.fill = on;
        com.applovin.sdk.AdTestFill.fill = on;
    }

    private static void idle() {
        // Runs every pending main-looper task; the wrappers' answers arrive only through this
        // call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // A started and resumed Activity serves as the context for every wrapper and banner.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        fill(false);
    }

    @Test
    public void unfilledLoadReportsFailureAndShowDoesNothing() {
        for (Wrapper w : wrappers()) {
            assertFalse(w.name, w.loaded.getAsBoolean());
            w.reload.run();
            idle();
            assertFalse(w.name, w.loaded.getAsBoolean());
            w.show.run();
            idle();
            assertEquals(w.name, Arrays.asList("failed"), w.events);
        }
    }

    @Test
    public void filledLoadIsShownOpenedThenClosed() {
        fill(true);
        for (Wrapper w : wrappers()) {
            w.reload.run();
            // Still false right after reload, which shows the load finishes asynchronously; it
            // becomes true only after idle.
            assertFalse(w.name, w.loaded.getAsBoolean());
            idle();
            assertEquals(w.name, Arrays.asList("loaded"), w.events);
            assertTrue(w.name, w.loaded.getAsBoolean());
            w.show.run();
            idle();
            assertEquals(w.name, Arrays.asList("loaded", "opened", "closed"), w.events);
        }
    }

    @Test
    public void applicationInitsPreferencesAndMakesSaveFolder() {
        // Written through the default preferences and read back through SharePrefUtils, which
        // shows both use the same store.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(Constant_ad.MEDIATION, "1").commit();
        assertEquals("1", SharePrefUtils.getString(Constant_ad.MEDIATION, "0"));
        // GOOGLE_FULL_AD is not written by this test, so whether it is unset or already set, the
        // read must equal KEY_ADMOB_FULL.
        assertEquals(Custom_Ad_Key.KEY_ADMOB_FULL,
                SharePrefUtils.getString(Constant_ad.GOOGLE_FULL_AD, Custom_Ad_Key.KEY_ADMOB_FULL));
        // No code in this test creates the folder, so it must already exist once the app has
        // started.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Text Photo Collage").isDirectory());
    }

    @Test
    public void eachBannerReloadPutsOneViewIntoItsContainer() {
        Custom_Banner_Ad banner = new Custom_Banner_Ad();
        LinearLayout admob = new LinearLayout(activity);
        LinearLayout fb = new LinearLayout(activity);
        RelativeLayout appLovin = new RelativeLayout(activity);
        banner.reload_admob_banner_Ad(activity, admob);
        banner.reload_fb_banner_Ad(activity, fb);
        banner.reload_AppLovin_banner250_Ad(activity, appLovin);
        assertEquals(1, admob.getChildCount());
        assertEquals(1, fb.getChildCount());
        assertEquals(1, appLovin.getChildCount());
    }
}

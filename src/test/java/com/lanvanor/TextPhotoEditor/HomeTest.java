/*
 * Robolectric tests of the home screen MainActivity. Each test sets the mediation preference,
 * launches the screen, idles the main looper so any ad answer arrives, and then taps tiles in the
 * gridViewOfOne grid. Started activities are read back from the shadow application in order, and
 * each read consumes one intent. The first four tiles must open their screens at once when no ad
 * is loaded, or only after a loaded ad closes. Rate must open the store app link and fall back to
 * the web page. Share must ask through a dialog before sending the store link through a chooser.
 */
package com.lanvanor.TextPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvanor.TextPhotoEditor.AdUnit.Constant_ad;
import com.lanvanor.TextPhotoEditor.collage.OneCollageGrid;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Store page path used by both the web fallback and the share text; the scheme is added where
     * it is used, http for Rate and https for Share.
     */
    private static final String STORE = "play.google.com/store/apps/details?id=com.lanvanor.TextPhotoEditor";
    /**
     * Tile order: grid index i must open SCREENS[i].
     */
    private static final Class<?>[] SCREENS = {OneCollageGrid.class, PhotoCollageActivity.class,
            GalleryActivity.class, GalleryWebViewActivity.class};
    private static final String[] MEDIATIONS = {"0", "1"}; // AdMob, Facebook

    private final Application app = RuntimeEnvironment.getApplication();
    private GridView grid;

    @After
    public void noFill() {
        com.google.android.gms.ads.AdTestFill.fill = false;
        com.facebook.ads.AdTestFill.fill = false;
    }

    /** Launches the launcher with the given mediation and lets the ad answer arrive. */
    private MainActivity home(String mediation) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constant_ad.MEDIATION, mediation).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs posted tasks so any ad load has answered before the first tap.
        shadowOf(Looper.getMainLooper()).idle();
        grid = activity.findViewById(R.id.gridViewOfOne);
        return activity;
    }

    private void tap(int i) {
        // getChildAt needs the tile already laid out as a child; i serves as both position and id.
        grid.performItemClick(grid.getChildAt(i), i, i);
    }

    private Intent nextStarted() {
        // Removes and returns the oldest started intent, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen) {
        Intent next = nextStarted();
        assertNotNull(screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void gridShowsTheSixTiles() {
        home("0");
        String[] names = {"One Alpha", "Alpha Collage", "My Creation", "Gallery", "Rate", "Share"};
        // The child count equals the number of tiles only because all six are laid out; each image
        // just needs some drawable.
        assertEquals(names.length, grid.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.home_item_name)).getText().toString());
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.home_item_image)).getDrawable());
        }
    }

    @Test
    public void withoutAdTilesOpenTheirScreenAtOnce() {
        // No fill flag is set in this test, so no tile may wait for an ad under either mediation.
        for (String mediation : MEDIATIONS) {
            home(mediation);
            // Only the first four tiles open screens; Rate and Share are tested separately.
            for (int i = 0; i < SCREENS.length; i++) {
                tap(i);
                assertOpens(SCREENS[i]);
            }
        }
    }

    @Test
    public void withLoadedAdTapShowsItAndItsCloseOpensTheScreen() {
        com.google.android.gms.ads.AdTestFill.fill = true;
        com.facebook.ads.AdTestFill.fill = true;
        for (String mediation : MEDIATIONS) {
            home(mediation);
            for (int i = 0; i < SCREENS.length; i++) {
                tap(i);
                // With an ad loaded, the tap only shows the ad; the screen must not start yet.
                assertNull(mediation + " tile " + i, nextStarted());
                // The stand-in posts the close; the close reloads, so the next tap has an ad again.
                shadowOf(Looper.getMainLooper()).idle();
                assertOpens(SCREENS[i]);
            }
        }
    }

    @Test
    public void rateOpensTheStoreAppElseTheWebPage() {
        home("0");
        // The first tap records the market intent even though no store app exists, because
        // activity checks are still off.
        tap(4);
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.lanvanor.TextPhotoEditor"), market.getData());

        // No store app: only a browser takes the web link.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // From here on, starting an intent that nothing resolves fails, so the market intent
        // cannot start and the screen must fall back to the web one.
        shadowOf(app).checkActivities(true);
        tap(4);
        // Only the web intent is recorded; the failed market attempt leaves nothing, as the final
        // null check confirms.
        assertEquals(web.getData(), nextStarted().getData());
        assertNull(nextStarted());
    }

    @Test
    public void shareYesSendsTheStoreLinkThroughAChooserAndNoCancels() {
        MainActivity activity = home("0");
        tap(5);
        // Share first shows a confirm dialog, and nothing is started before Yes.
        Dialog yes = ShadowDialog.getLatestDialog();
        assertTrue(yes.isShowing());
        yes.findViewById(R.id.txtYesExit).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text is the share_text string, then a newline, a space and the https store link.
        assertEquals(activity.getString(R.string.share_text) + "\n https://" + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        // Yes both starts the chooser and dismisses the dialog.
        assertFalse(yes.isShowing());

        tap(5);
        Dialog no = ShadowDialog.getLatestDialog();
        // A second tap shows a new dialog instead of reusing the first.
        assertTrue(no != yes && no.isShowing());
        no.findViewById(R.id.txtNoExit).performClick();
        assertFalse(no.isShowing());
        // No closes the dialog and starts nothing.
        assertNull(nextStarted());
    }
}

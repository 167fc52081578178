/*
 * Robolectric tests for the share, gallery and web-gallery screens, each run against a real
 * activity built from an Intent or with setupActivity. JPEGs are written into the "Text Photo
 * Collage" folder under external storage with OneCollageTest.writeJpeg. The screen is then created
 * and its views inspected. Activities it starts are read back with nextStarted, and grid taps go
 * through OneCollageTest.tap. The share test unwraps the chooser's ACTION_SEND intent and queries
 * its content Uri through the activity's ContentResolver, so the file-provider mapping is checked
 * as well as the intent.
 */
package com.lanvanor.TextPhotoEditor;

import static com.lanvanor.TextPhotoEditor.collage.OneCollageTest.nextStarted;
import static com.lanvanor.TextPhotoEditor.collage.OneCollageTest.tap;
import static com.lanvanor.TextPhotoEditor.collage.OneCollageTest.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Each test has its own external storage, so the folder is looked up per test. */
    private static File saved() {
        // Only builds the File; the folder itself comes from writeJpeg's mkdirs, so a test that
        // writes nothing finds no folder at all.
        return new File(Environment.getExternalStorageDirectory(), "Text Photo Collage");
    }

    @Test
    public void shareSendsTheImageThroughAChooserWithAReadableContentUri() throws Exception {
        // A 30x20 JPEG; its byte length is later compared with the SIZE column the provider
        // reports.
        File image = writeJpeg(saved(), "2024-01-02_03-04-05.jpeg", 30, 20, 0x00FF00);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivitySingle.class)
                .putExtra("ImagePath", image.getAbsolutePath());
        // setup() takes the activity through create, start and resume, so the ImageView already
        // holds its drawable at the check below.
        ShareActivitySingle activity = Robolectric.buildActivity(ShareActivitySingle.class, intent).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.share_image)).getDrawable());

        activity.findViewById(R.id.share_button).performClick();
        // nextStarted consumes the start the click recorded on the application, here the chooser.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent is nested inside the chooser under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Without the read-grant flag the receiving app could not open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority must match the provider the app declares, or the query below finds no
        // provider.
        assertEquals("com.lanvanor.TextPhotoEditor.fileprovider", uri.getAuthority());
        // The provider resolves the Uri back to the saved file.
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // DISPLAY_NAME and SIZE are the OpenableColumns of a file-backed provider; matching
            // both ties the Uri to this exact file.
            assertEquals(image.getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(image.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void galleryListsSavedJpegsNewestFirstAndTapOpensShare() throws Exception {
        File older = writeJpeg(saved(), "2024-01-01_10-00-00.jpeg", 8, 8, 0xFF0000);
        File newer = writeJpeg(saved(), "2024-01-01_11-00-00.jpeg", 8, 8, 0x0000FF);
        File newest = writeJpeg(saved(), "b.jpg", 8, 8, 0x00FF00);
        // Modification times are set explicitly so the expected order does not depend on how
        // quickly the files were written.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        newest.setLastModified(3_000_000L);
        // A non-JPEG file in the same folder, which the gallery must leave out.
        Files.write(new File(saved(), "notes.txt").toPath(), new byte[]{1});

        GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
        GridView grid = activity.findViewById(R.id.gallery_grid);
        // Three items: both .jpeg files and the .jpg file, so both extensions count and notes.txt
        // does not.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(newest, grid.getAdapter().getItem(0));
        assertEquals(newer, grid.getAdapter().getItem(1));
        assertEquals(older, grid.getAdapter().getItem(2));

        // Position 1 is the middle file by time, newer, whose absolute path must arrive as
        // ImagePath in the ShareActivitySingle intent.
        tap(grid, 1);
        Intent share = nextStarted();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), share.getStringExtra("ImagePath"));
    }

    @Test
    public void galleryWithoutSavedFolderIsEmpty() {
        // Nothing was written in this test, so the folder does not exist; the gallery must still
        // build and show an empty grid.
        GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
        assertEquals(0, ((GridView) activity.findViewById(R.id.gallery_grid)).getAdapter().getCount());
    }

    @Test
    public void galleryWebViewLoadsTheConfiguredPage() {
        GalleryWebViewActivity activity = Robolectric.setupActivity(GalleryWebViewActivity.class);
        WebView webView = activity.findViewById(R.id.gallery_web_view);
        // The expected URL is read from the string resource, not hard-coded; the shadow records
        // the argument of the last loadUrl call.
        assertEquals(activity.getString(R.string.gallery_web_url), shadowOf(webView).getLastLoadedUrl());
    }
}

/*
 * Holds the static helpers the other tests import: writing JPEGs, reading the next started
 * activity and tapping a GridView cell. It also runs one end-to-end test of the single-photo frame
 * flow. That test goes from frame grid to picker, frame editor, saved JPEG and share screen, and
 * reads each step's Intent from the application's started-activity record.
 */
package com.lanvanor.TextPhotoEditor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanvanor.TextPhotoEditor.R;
import com.lanvanor.TextPhotoEditor.ShareActivitySingle;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OneCollageTest {

    /** Writes a solid-colour JPEG with the JDK's encoder. */
    public static File writeJpeg(File dir, String name, int width, int height, int rgb) throws IOException {
        // mkdirs creates any missing parents and does nothing when the folder already exists.
        dir.mkdirs();
        // An RGB image without alpha, which the JDK's JPEG writer accepts; the top byte of rgb is
        // ignored.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(dir, name);
        // Written through javax.imageio rather than Android, so the bytes don't depend on
        // Robolectric's bitmap encoding.
        ImageIO.write(image, "jpg", file);
        return file;
    }

    public static Intent nextStarted() {
        // Consumes the recorded start so it is seen only once, and returns null when none is left,
        // which backExitAndNotNowFinish relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void tap(GridView grid, int position) {
        // The cell view is built from the adapter with no convertView, so a tap works even for
        // positions not laid out on screen.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void gridFramePhotoOpensFrameAndSaveSharesTheJpeg() throws Exception {
        File photo = writeJpeg(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "pick.jpg", 64, 48, 0x3366CC);

        OneCollageGrid grid = Robolectric.setupActivity(OneCollageGrid.class);
        GridView frames = grid.findViewById(R.id.one_frame_grid);
        // One grid cell per entry of OneCollageFrame.FRAMES.
        assertEquals(OneCollageFrame.FRAMES.length, frames.getAdapter().getCount());
        // Position 2 is expected to use the drawable one_frame_3, checked below.
        tap(frames, 2);

        Intent pick = nextStarted();
        assertEquals(PhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        // Taps the first picker cell, the only photo written in this test.
        tap((GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0), 0);

        Intent open = nextStarted();
        assertEquals(OneCollageFrame.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("Position", -1));
        // Here "Path" is a single String, unlike the String array the collage editors receive.
        assertEquals(photo.getAbsolutePath(), open.getStringExtra("Path"));

        OneCollageFrame frame = Robolectric.buildActivity(OneCollageFrame.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout layout = frame.findViewById(R.id.one_frame_layout);
        ImageView photoView = frame.findViewById(R.id.one_frame_photo);
        ImageView frameView = frame.findViewById(R.id.one_frame_border);
        // The full 64x48 size shows the photo is not downscaled when loaded.
        Bitmap shown = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        assertEquals(64, shown.getWidth());
        assertEquals(48, shown.getHeight());
        assertEquals(R.drawable.one_frame_3, shadowOf(frameView.getDrawable()).getCreatedFromResId());
        // Later children draw on top, so the border's higher index puts it over the photo.
        assertTrue("frame above photo", layout.indexOfChild(frameView) > layout.indexOfChild(photoView));

        frame.findViewById(R.id.one_frame_save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Text Photo Collage").listFiles();
        assertEquals(1, saved.length);
        // Saved names are six dash- and underscore-separated digit groups followed by a .jpeg
        // extension.
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpeg"));
        BufferedImage jpeg = ImageIO.read(saved[0]);
        // The JPEG has the frame layout's size, so the whole layout is what gets captured.
        assertEquals(layout.getWidth(), jpeg.getWidth());
        assertEquals(layout.getHeight(), jpeg.getHeight());

        Intent share = nextStarted();
        assertNotNull(share);
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getPath(), share.getStringExtra("ImagePath"));
        // Save goes straight to ShareActivitySingle and finishes, with no dialog in between.
        assertTrue(frame.isFinishing());
    }
}

/*
 * Drives FilterActivity on a 40×30 JPEG with colour 0xC82828, written to the app's files folder
 * and passed by path in the "image" extra. Applying the grey filter and saving must finish with
 * RESULT_OK and an "ImageUri" extra naming a file URI. That file must have the same width and a
 * grey centre pixel of about the expected luminance. Pressing back instead must finish with
 * RESULT_CANCELED, even after a filter was chosen.
 */
package com.lanvanor.TextPhotoEditor.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanvanor.TextPhotoEditor.R;
import com.lanvanor.TextPhotoEditor.collage.OneCollageTest;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    private FilterActivity open() throws Exception {
        File photo = OneCollageTest.writeJpeg(RuntimeEnvironment.getApplication().getFilesDir(),
                "slot.jpeg", 40, 30, 0xC82828);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("image", photo.getAbsolutePath());
        return Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
    }

    @Test
    public void greySaveReturnsJpegUriOfGreyPicture() throws Exception {
        FilterActivity activity = open();
        activity.findViewById(R.id.filter_grey).performClick();
        activity.findViewById(R.id.filter_save).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri uri = Uri.parse(shadowOf(activity).getResultIntent().getStringExtra("ImageUri"));
        // A file scheme means uri.getPath() is a filesystem path that ImageIO can read directly.
        assertEquals("file", uri.getScheme());
        BufferedImage saved = ImageIO.read(new File(uri.getPath()));
        assertEquals(40, saved.getWidth());
        // (20, 15) is the centre of the 40×30 picture.
        int rgb = saved.getRGB(20, 15);
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        // 0.213 * 200 + 0.715 * 40 + 0.072 * 40 = 74
        assertEquals(74, r, 4);
        assertEquals(r, g);
        assertEquals(r, b);
    }

    @Test
    public void backReturnsCanceled() throws Exception {
        FilterActivity activity = open();
        activity.findViewById(R.id.filter_grey).performClick();
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

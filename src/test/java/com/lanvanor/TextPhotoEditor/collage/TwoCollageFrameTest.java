package com.lanvanor.TextPhotoEditor.collage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.google.android.gms.ads.AdTestFill;
import com.lanvanor.TextPhotoEditor.R;

import java.io.File;

import org.junit.Test;

public class TwoCollageFrameTest extends CollageEditorTest {

    @Override
    Class<? extends Activity> editorClass() {
        return TwoCollageFrame.class;
    }

    @Override
    int gridPosition() {
        return 1;
    }

    @Override
    int editRequestCode() {
        return 10;
    }

    @Test
    public void hiddenSaveShowsLoadedInterstitialWhoseCloseSavesAndShares() throws Exception {
        AdTestFill.fill = true;
        open(1);
        shadowOf(editor).clickMenuItem(R.id.save);
        assertEquals("nothing saved while the ad shows", 0,
                new File(Environment.getExternalStorageDirectory(), "Text Photo Collage").list().length);
        settle();
        assertSharedAndFinished(savedJpeg());
    }
}

package com.lanvanor.TextPhotoEditor.collage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvanor.TextPhotoEditor.R;

import org.junit.Test;

public class ThreeCollageFrameTest extends CollageEditorTest {

    @Override
    Class<? extends Activity> editorClass() {
        return ThreeCollageFrame.class;
    }

    @Override
    int gridPosition() {
        return 11;
    }

    @Override
    int editRequestCode() {
        return 11;
    }

    @Test
    public void positionZeroHasNoBackgroundLayerAndMenuWithoutBlur() throws Exception {
        open(0);
        decode(R.id.img_main1);
        assertEquals(View.GONE, view(R.id.rlout_background).getVisibility());
        ListView menu = slotMenu(R.id.img_main1);
        assertEquals(4, menu.getAdapter().getCount());
        String[] entries = {"Edit", "Change", "Delete", "Rotate"};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], menu.getAdapter().getItem(i));
        }
        menu.performItemClick(null, 3, 3);
        SubsamplingScaleImageView slot0 = view(R.id.img_main1);
        assertEquals(90, slot0.getOrientation());
        choose(R.id.img_main1, "Delete");
        assertEquals(View.GONE, slot0.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.img_main_select1).getVisibility());
    }
}

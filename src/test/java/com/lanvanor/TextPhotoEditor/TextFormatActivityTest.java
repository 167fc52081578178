/*
 * Robolectric tests of TextFormatActivity, whose TextView preview is restyled through dialogs and
 * then returned as a PNG. Each test clicks a view and idles the main looper so the dialog or
 * fragment it opens actually shows. It then drives that dialog's widgets and idles again before
 * reading the preview. Native graphics mode makes text measurement and bitmap rendering produce
 * real widths and pixels, which the font and save tests compare.
 */
package com.lanvanor.TextPhotoEditor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextFormatActivityTest {

    /**
     * Rebuilt for every test in setUp; preview is the txt_format TextView that all assertions
     * read.
     */
    private TextFormatActivity activity;
    private TextView preview;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TextFormatActivity.class).setup().get();
        // Runs work the activity posted during setup, so the preview and its click listeners are
        // in place before any tap.
        shadowOf(getMainLooper()).idle();
        preview = (TextView) activity.findViewById(R.id.txt_format);
    }

    /** Taps the preview, types into the dialog's field and presses the given button. */
    private void typeText(String text, int button) {
        preview.performClick();
        shadowOf(getMainLooper()).idle();
        // getLatestAlertDialog returns the newest dialog, so dialogs left over from earlier steps
        // in the same test don't interfere.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.add_txt)).setText(text);
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a colour row, moves the picker's sliders to the colour and presses OK. */
    private void pickColour(int rowId, int color) {
        activity.findViewById(rowId).performClick();
        shadowOf(getMainLooper()).idle();
        // The colour picker is a DialogFragment under tag "d", and its sliders are found by view
        // tag, so the picker must keep those tags.
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("d");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // Each channel slider takes 0 to 255; for Color.rgb(200, 30, 60) red goes to 200, green to
        // 30 and blue to 60.
        android.view.View content = dialog.getWindow().getDecorView();
        ((SeekBar) content.findViewWithTag("red")).setProgress(Color.red(color));
        ((SeekBar) content.findViewWithTag("green")).setProgress(Color.green(color));
        ((SeekBar) content.findViewWithTag("blue")).setProgress(Color.blue(color));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void textDialogSetsTextOnOkOnly() {
        typeText("Hello there", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Hello there", preview.getText().toString());

        // Cancel must leave the text set by the previous OK.
        typeText("Ignored", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Hello there", preview.getText().toString());

        // An empty string on OK is accepted and clears the preview rather than being ignored.
        typeText("", DialogInterface.BUTTON_POSITIVE);
        assertEquals("", preview.getText().toString());
    }

    @Test
    public void colourRowsSetTextAndBackgroundColour() {
        int text = Color.rgb(200, 30, 60);
        int background = Color.rgb(10, 120, 220);

        pickColour(R.id.lout_txt_color, text);
        assertEquals(text, preview.getCurrentTextColor());

        pickColour(R.id.lout_txt_bg_color, background);
        assertEquals(background, ((ColorDrawable) preview.getBackground()).getColor());
        // Setting the background must not reset the text colour chosen first.
        assertEquals(text, preview.getCurrentTextColor());
    }

    @Test
    public void fontRowSetsThatFont() {
        Typeface before = preview.getTypeface();
        activity.findViewById(R.id.lout_txt_font).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.list_style);
        // The font dialog offers eight entries in its list_style ListView.
        assertEquals(8, list.getAdapter().getCount());

        // Position 4 is expected to load the asset font_abc_5.ttf, so list positions count from
        // zero while the asset names start at one.
        list.performItemClick(list.getChildAt(4), 4, list.getItemIdAtPosition(4));
        shadowOf(getMainLooper()).idle();

        assertNotSame(before, preview.getTypeface());
        // Typefaces can't be compared by content, so the preview's text is measured with a copy of
        // its Paint set to the expected font. A different font, font_abc_1, must measure
        // differently, which proves the width comparison can tell fonts apart.
        Paint expected = new Paint(preview.getPaint());
        expected.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font_abc_5.ttf"));
        Paint other = new Paint(expected);
        other.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font_abc_1.ttf"));
        String sample = preview.getText().toString();
        assertEquals(expected.measureText(sample), preview.getPaint().measureText(sample), 0.01f);
        assertTrue(other.measureText(sample) != expected.measureText(sample));
        // Choosing a font also dismisses the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void saveReturnsPreviewAsPng() {
        int background = Color.rgb(10, 120, 220);
        // A known background colour makes the saved pixel checkable.
        pickColour(R.id.lout_txt_bg_color, background);

        // Saving finishes the activity with RESULT_OK and puts the PNG bytes under the "Bitmap"
        // extra.
        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        byte[] png = result.getByteArrayExtra("Bitmap");
        // The first four bytes of the standard PNG signature: 0x89 followed by "PNG".
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Rules out a zero-sized preview, against which the size checks could match trivially.
        assertTrue(preview.getWidth() > 0 && preview.getHeight() > 0);
        assertEquals(preview.getWidth(), bitmap.getWidth());
        assertEquals(preview.getHeight(), bitmap.getHeight());
        // Pixel (1, 1) is expected to show the background colour exactly, with no glyph covering
        // it.
        assertEquals(background, bitmap.getPixel(1, 1));
    }
}

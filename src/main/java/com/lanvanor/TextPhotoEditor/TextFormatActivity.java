/*
 * Lets the user build a styled text block in a preview TextView by setting its text, text color,
 * background color and font from an asset file. onCreate wires a click handler to each control.
 * Both color pickers report back through onColorSelected, where the dialog ID decides whether the
 * text or the background changes. The save menu item renders the preview to a PNG and returns the
 * bytes to the caller in the result Intent under "Bitmap", then closes the activity. A Facebook
 * banner ad is also loaded into ad_linear1.
 */
package com.lanvanor.TextPhotoEditor;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanvanor.TextPhotoEditor.bost.AllStaticData;

import java.io.ByteArrayOutputStream;

public class TextFormatActivity extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    Toolbar toolbar;
    TextView textPreview;
    /**
     * Dialog ID for the text-color picker. onColorSelected compares against it to pick the target.
     */
    private static final int DIALOG_ID = 0;
    /**
     * Dialog ID for the background picker. Any ID other than DIALOG_ID is treated as background in
     * onColorSelected.
     */
    private static final int DIALOG_TEXT_BG_ID = 1;
    /**
     * Last color picked from either picker, whichever was used most recently.
     */
    int selectedColor = 0;
    /**
     * Asset file name of the chosen font. It stays null until the user picks one in the font
     * dialog.
     */
    String selectedFontFile = null;
    LinearLayout textColorLayout;
    LinearLayout textBgColorLayout;
    LinearLayout fontLayout;
    ImageView backgroundBlurLayer;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this stays ahead of the
        // layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_format);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // After setSupportActionBar with a non-null toolbar, getSupportActionBar returns that
        // toolbar's action bar.
        getSupportActionBar().setTitle("Add text");

        // Must run before the listeners below, which dereference the fields it assigns.
        initilizeVariables();


        // Facebook Ads here

        AdSettings.addTestDevice("a1123862c235ce3e84969ee9c713472c"); // Test Mode Enable
        // A 50dp-high banner whose placement ID comes from the fb_banner string resource. It is
        // added to the container before loadAd.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(TextFormatActivity.this,getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.ad_linear1);
        adContainer.addView(adView);
        adView.loadAd();

        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
        // AllStaticData.BackgroundImage is used as a drawable resource ID.
        backgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        // Starts with a black background. The background color picker replaces it later.
        textPreview.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.black  ));
        textPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final View dialogview = LayoutInflater.from(TextFormatActivity.this)
                        .inflate(R.layout.dialog_add_text, null);

                AlertDialog.Builder alert_builder = new AlertDialog.Builder(
                        TextFormatActivity.this);
                alert_builder.setView(dialogview);
                alert_builder.setTitle("Add text");
                final EditText addText = dialogview
                        .findViewById(R.id.add_txt);
                // The current text is only a hint, so the field starts empty. Pressing OK without
                // typing sets the preview to an empty string; for example, "Hello" becomes "".
                addText.setHint(textPreview.getText().toString());

                // Not cancelable, so Back or a touch outside cannot close the dialog; only the two
                // buttons can.
                alert_builder
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                textPreview.setText(addText.getText().toString());
                            }

                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                alert_builder.create().show();
            }
        });

        textColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "color", Toast.LENGTH_LONG).show();
                // DIALOG_ID comes back as dialogId in onColorSelected, which routes the color to
                // the text. The picker opens at black.
                ColorPickerDialogFragment colorPickerDialogFragment = ColorPickerDialogFragment
                        .newInstance(DIALOG_ID,
                                null,
                                null,
                                Color.BLACK,
                                true);
                colorPickerDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                // Both pickers use the tag "d". The dialog ID, not the tag, tells them apart.
                colorPickerDialogFragment.show(getFragmentManager(), "d");
            }
        });
        textBgColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the text picker, but DIALOG_TEXT_BG_ID sends the result to the preview
                // background.
                ColorPickerDialogFragment colorPickerDialogFragment = ColorPickerDialogFragment
                        .newInstance(DIALOG_TEXT_BG_ID,
                                null,
                                null,
                                Color.BLACK,
                                true);
                colorPickerDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                colorPickerDialogFragment.show(getFragmentManager(), "d");
            }
        });
        fontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(TextFormatActivity.this);
                dialog.setContentView(R.layout.dialog_txt_font);

                ListView listView = dialog
                        .findViewById(R.id.list_style);
                // Parallel to fontRID: row i shows thumbnail fontRID[i] and loads fontPathArray[i]
                // from assets. Both hold eight entries, in matching order.
                final String[] fontPathArray = new String[]{ "font_abc_1.ttf", "font_abc_2.ttf", "font_abc_3.otf", "font_abc_4.otf", "font_abc_5.ttf", "font_abc_6.ttf", "font_abc_7.ttf" ,"font_abc_8.ttf" };
                Integer[] fontRID = new Integer[]{
                        R.drawable.font_abc_thumb_1
                        ,R.drawable.font_abc_thumb_2
                        ,R.drawable.font_abc_thumb_3
                        ,R.drawable.font_abc_thumb_4
                        ,R.drawable.font_abc_thumb_5
                        ,R.drawable.font_abc_thumb_6
                        ,R.drawable.font_abc_thumb_7
                        ,R.drawable.font_abc_thumb_8
                };

                // The adapter's row count is fontRID.length, so a clicked position is also a valid
                // index into fontPathArray only while the two arrays are the same length.
                listView.setAdapter(new TextFormatFontListAdapter(TextFormatActivity.this, fontRID));

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedFontFile = fontPathArray[position];
                        // Loads the font from the app's assets by file name. The name must match
                        // an asset exactly, including the .ttf or .otf extension.
                        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), fontPathArray[position]);
                        textPreview.setTypeface(tf, Typeface.NORMAL);
                        // Closes the picker as soon as a font is applied, so one tap both selects
                        // and dismisses.
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Looks up the preview and the three control rows. onCreate attaches listeners to these fields
     * right after this runs.
     */
    private void initilizeVariables() {

        textPreview = findViewById(R.id.txt_format);
        textColorLayout = findViewById(R.id.lout_txt_color);
        textBgColorLayout = findViewById(R.id.lout_txt_bg_color);
        fontLayout = findViewById(R.id.lout_txt_font);
        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.text_format, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            Intent i = new Intent();
            // The drawing cache captures the preview as it is drawn now, including text color,
            // background color and typeface.
            textPreview.setDrawingCacheEnabled(true); //set the cache
            textPreview.buildDrawingCache(); //start the cache
            Bitmap bm = textPreview.getDrawingCache(); //get the cache
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, bs);
            // Only the compressed bytes are returned, under the key "Bitmap". The caller that
            // started this activity for a result reads them from the result Intent.
            i.putExtra("Bitmap", bs.toByteArray());
            // Only the save path sets RESULT_OK. Leaving any other way gives the default
            // RESULT_CANCELED.
            setResult(RESULT_OK, i);
            finish();
        }
        // Other items, such as the toolbar's home action, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Any dialog ID except DIALOG_ID is treated as the background picker.
        if(dialogId == DIALOG_ID)
            textPreview.setTextColor(color);
        else
            textPreview.setBackgroundColor(color);
        // Recorded whichever picker produced the color.
        selectedColor = color;
    }

    /**
     * Dismissing without a choice changes nothing, so the preview keeps its current colors.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }
}

/*
 * Decodes the picture named by the "image" extra through SampledBitmap.decode and shows it.
 * Buttons swap the preview between the original and greyscale, sepia or inverted versions. Every
 * filter starts from original, so filters never stack. The bitmap last shown is kept in filtered,
 * and save writes exactly that one. applyMatrix does the colour math in software, pixel by pixel,
 * and returns a new bitmap, leaving original untouched. A picture that cannot be decoded ends the
 * screen at once with RESULT_CANCELED.
 */
package com.lanvanor.TextPhotoEditor.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanvanor.TextPhotoEditor.R;
import com.lanvanor.TextPhotoEditor.SampledBitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Colour filters for the picture at the extra "image". Save writes the filtered picture as a JPEG
 * and returns its file Uri string under "ImageUri" with RESULT_OK; back returns RESULT_CANCELED.
 */
public class FilterActivity extends AppCompatActivity {

    Toolbar toolbar;
    ImageView preview;
    /**
     * Decoded once in onCreate and never reassigned; every filter is computed from it.
     */
    Bitmap original;
    /**
     * The bitmap now on screen and the one save writes; it starts out as original itself.
     */
    Bitmap filtered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Edit");

        preview = findViewById(R.id.filter_preview);
        original = SampledBitmap.decode(getIntent().getStringExtra("image"), 1600);
        // A null decode returns before any listener is attached, so no button can ever run on a
        // null bitmap.
        if (original == null) {
            Toast.makeText(getApplicationContext(), "Image not found", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // This also sets filtered, so save works even when no filter was tapped.
        showFiltered(original);

        findViewById(R.id.filter_original).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFiltered(original);
            }
        });
        findViewById(R.id.filter_grey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorMatrix grey = new ColorMatrix();
                // Saturation 0 turns every pixel into a weighted grey of its red, green and blue.
                grey.setSaturation(0);
                showFiltered(applyMatrix(original, grey));
            }
        });
        findViewById(R.id.filter_sepia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sepia: each output channel is a weighted sum of the input red, green and blue.
                // White (255,255,255) gives red about 345 and green about 307, both clamped to
                // 255, and blue 239.
                showFiltered(applyMatrix(original, new ColorMatrix(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0})));
            }
        });
        findViewById(R.id.filter_invert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invert: each colour channel becomes 255 minus itself and alpha is kept; red 200
                // becomes 55.
                showFiltered(applyMatrix(original, new ColorMatrix(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0})));
            }
        });
        findViewById(R.id.filter_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFiltered();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before super, which finishes the screen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Only points filtered and the preview at the given bitmap without copying it, so filtered may
     * be original itself.
     */
    private void showFiltered(Bitmap bitmap) {
        filtered = bitmap;
        preview.setImageBitmap(filtered);
    }

    /**
     * Applies the 4x5 colour matrix to every pixel, the same sums that ColorMatrixColorFilter
     * makes, clamped to 0..255.
     */
    private static Bitmap applyMatrix(Bitmap source, ColorMatrix colorMatrix) {
        // The array holds 20 floats row by row: red in m[0..4], green in m[5..9], blue in
        // m[10..14] and alpha in m[15..19]. The last value of each row is an offset added after
        // the sums.
        float[] m = colorMatrix.getArray();
        int width = source.getWidth();
        int height = source.getHeight();
        // The whole image is copied into one int array of width times height entries, 4 bytes per
        // pixel.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = Color.alpha(c), r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            // Color.argb takes alpha first, so the alpha row goes first; every channel reads the
            // original r, g, b and a, not channels already computed.
            pixels[i] = Color.argb(
                    clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]),
                    clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]),
                    clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]),
                    clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]));
        }
        // A new ARGB_8888 bitmap is built from the array; source itself is never modified.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float value) {
        // Rounds to the nearest integer, then keeps 0..255: -3.2 gives 0, 300.6 gives 255 and
        // 127.5 gives 128.
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /**
     * One result file in the cache is reused: the caller copies it over its own file at once.
     */
    private void saveFiltered() {
        File file = new File(getCacheDir(), "filter_result.jpeg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; any transparency is lost because JPEG has
            // no alpha channel.
            filtered.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            // On a write failure the screen stays open and no result is set, so the user can try
            // again.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        // A file Uri string is returned rather than a plain path, so the caller must parse it.
        data.putExtra("ImageUri", Uri.fromFile(file).toString());
        setResult(RESULT_OK, data);
        finish();
    }
}

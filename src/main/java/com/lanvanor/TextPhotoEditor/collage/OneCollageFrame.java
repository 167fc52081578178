/*
 * Loads the photo named by the "Path" extra, capped at 1600 px, under the frame drawable chosen by
 * the "Position" extra; both sit in one FrameLayout. Saving draws that FrameLayout onto a white
 * bitmap of its current on-screen size and writes it as a JPEG named after the time. It then asks
 * the media scanner to index the file, hands the path to ShareActivitySingle and closes.
 */
package com.lanvanor.TextPhotoEditor.collage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanvanor.TextPhotoEditor.R;
import com.lanvanor.TextPhotoEditor.SampledBitmap;
import com.lanvanor.TextPhotoEditor.ShareActivitySingle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the photo at "Path" under the one-photo frame at "Position". Save writes the framed
 * picture into "Text Photo Collage" and opens the share screen with it.
 */
public class OneCollageFrame extends AppCompatActivity {

    /**
     * The frames, in the order OneCollageGrid shows them; "Position" indexes this array.
     */
    public static final Integer[] FRAMES = {R.drawable.one_frame_1, R.drawable.one_frame_2,
            R.drawable.one_frame_3, R.drawable.one_frame_4};

    Toolbar toolbar;
    FrameLayout frameLayout;
    ImageView photoView, frameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_collage_frame);

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("One Alpha");

        frameLayout = findViewById(R.id.one_frame_layout);
        photoView = findViewById(R.id.one_frame_photo);
        frameView = findViewById(R.id.one_frame_border);

        photoView.setImageBitmap(SampledBitmap.decode(getIntent().getStringExtra("Path"), 1600));
        // Position defaults to 0; a value of 4 or more throws ArrayIndexOutOfBoundsException.
        frameView.setImageResource(FRAMES[getIntent().getIntExtra("Position", 0)]);

        findViewById(R.id.one_frame_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    /**
     * Named like the editors' saves, after the time to the second.
     */
    private void saveImage() {
        // Uses the layout's current size, so the layout must already be measured; a width or
        // height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled with white first, so transparent parts of the frame come out white instead of
        // black in the JPEG, which has no alpha.
        canvas.drawColor(Color.WHITE);
        frameLayout.draw(canvas);

        // Names resolve only to the second, so two saves within the same second get the same name,
        // and the second overwrites the first.
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String path = Environment.getExternalStorageDirectory() + "/Text Photo Collage/" + sdfs.format(new Date()) + ".jpeg";
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not save the picture", Toast.LENGTH_SHORT).show();
            // Returns before scanning or sharing, so the user stays in the editor.
            return;
        }

        File file = new File(path);
        // Lets the media store index the new file so gallery apps can list it.
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(file));
        sendBroadcast(scan);
        Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

        Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
        intent.putExtra("ImagePath", path);
        startActivity(intent);
        // finish removes this editor, so Back from the share screen returns to the screen that
        // opened the editor.
        finish();
    }
}

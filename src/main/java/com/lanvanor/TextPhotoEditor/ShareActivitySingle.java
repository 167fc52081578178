/*
 * Decodes the file named by the "ImagePath" extra into an ImageView, at most 1280 px on the longer
 * side, and the button builds an ACTION_SEND intent for that file. imagePath is kept in a field
 * because shareImage reads it later.
 */
package com.lanvanor.TextPhotoEditor;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved picture at the extra "ImagePath" and shares it through the system chooser.
 */
public class ShareActivitySingle extends AppCompatActivity {

    Toolbar toolbar;
    ImageView imageView;
    Button shareButton;
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_single);

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Share");

        imagePath = getIntent().getStringExtra("ImagePath");
        imageView = findViewById(R.id.share_image);
        // A missing extra gives null, which SampledBitmap returns as a null bitmap, leaving the
        // view empty instead of crashing.
        imageView.setImageBitmap(SampledBitmap.decode(imagePath, 1280));

        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
    }

    /**
     * The file is handed over as a content Uri of the app's FileProvider (declared in the manifest
     * with the authority package + ".fileprovider"), with a read grant for the receiving app.
     */
    private void shareImage() {
        // getUriForFile throws IllegalArgumentException for a file outside the paths the provider
        // shares, and a null imagePath fails in new File.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imagePath));
        Intent share = new Intent(Intent.ACTION_SEND);
        // Fixed to JPEG, which matches the .jpeg files the editors write.
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser asks for a target every time, even when the user has set a default share
        // app.
        startActivity(Intent.createChooser(share, "Share image"));
    }
}

/*
 * Lists one tile per entry of OneCollageFrame.FRAMES, labelled "Frame 1", "Frame 2" and so on, in
 * a grid. A tap stores the tile's index in position, configures GalleryFinal anew and opens its
 * single-photo picker. The picker's success callback then starts OneCollageFrame with that index
 * and the first chosen photo's path. The callback reads the position field rather than receiving
 * the index, so the tap must set it before the picker opens. A picker failure only shows the
 * library's error message as a toast.
 */
package com.lanvanor.TextPhotoEditor.collage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lanvanor.TextPhotoEditor.AdepterForMainScreenItem;
import com.lanvanor.TextPhotoEditor.R;
import com.lanvanor.TextPhotoEditor.gellery_action.GlideImageLoader;
import com.lanvanor.TextPhotoEditor.gellery_action.GlidePauseOnScrollListener;

import java.util.List;

/**
 * The home tile "One Alpha": a grid of one-photo frames. A tap picks a photo and opens
 * OneCollageFrame with that frame's index ("Position") and the photo ("Path").
 */
public class OneCollageGrid extends AppCompatActivity {

    /**
     * Request code handed to the single-photo picker; the callback never checks it.
     */
    private static final int REQUEST_CODE_PHOTO = 300;

    Toolbar toolbar;
    GridView gridView;
    /**
     * Index of the last tapped tile, read later by the picker callback; it stays 0 until the first
     * tap.
     */
    int position;
    ThemeConfig themeConfig;
    FunctionConfig functionConfig;

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null or empty result starts nothing; if several photos come back, only the first
            // is used.
            if (resultList != null && !resultList.isEmpty()) {
                Intent intent = new Intent(getApplicationContext(), OneCollageFrame.class);
                intent.putExtra("Position", position);
                intent.putExtra("Path", resultList.get(0).getPhotoPath());
                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_collage_grid);

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("One Alpha");

        // One label per frame resource, so the adapter's names and images arrays have the same
        // length; with three frames the labels run from Frame 1 to Frame 3.
        String[] names = new String[OneCollageFrame.FRAMES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = "Frame " + (i + 1);
        }

        // Both configs are built once here and reused on every tap.
        themeConfig = new ThemeConfig.Builder()
                .setCheckSelectedColor(Color.BLACK)
                .build();
        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnablePreview(true)
                .build();

        gridView = findViewById(R.id.one_frame_grid);
        gridView.setAdapter(new AdepterForMainScreenItem(this, names, OneCollageFrame.FRAMES));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Set before the picker opens, because the success callback reads this field to
                // pick the frame.
                position = i;
                // GalleryFinal is initialised again on each tap, just before the picker opens; the
                // listener pauses image loads on fling only, not on a plain scroll.
                CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(), new GlideImageLoader(), themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(REQUEST_CODE_PHOTO, functionConfig, mOnHanlderResultCallback);
            }
        });
    }
}

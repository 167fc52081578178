/*
 * Shows a grid of 22 collage layouts, lets the user pick one photo through GalleryFinal, and
 * starts TwoCollageFrame or ThreeCollageFrame with it. The grid position is stored in
 * selectedLayout on a tap and read again in the picker callback. The callback turns it into an
 * index for the chosen editor and passes the photo path as a one-element "Path" array. The theme
 * and function configs are built once in onCreate and reused for every pick.
 */
package com.lanvanor.TextPhotoEditor;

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

import com.lanvanor.TextPhotoEditor.collage.ThreeCollageFrame;
import com.lanvanor.TextPhotoEditor.collage.TwoCollageFrame;
import com.lanvanor.TextPhotoEditor.gellery_action.GlideImageLoader;
import com.lanvanor.TextPhotoEditor.gellery_action.GlidePauseOnScrollListener;

import java.util.List;

/**
 * The home tile "Alpha Collage": the 10 two-photo layouts, then the 12 three-photo layouts. A tap
 * picks the first photo and opens the editor at that layout; its other slots offer their pickers.
 */
public class PhotoCollageActivity extends AppCompatActivity {

    private static final int TWO_PHOTO_LAYOUTS = 10;
    private static final int THREE_PHOTO_LAYOUTS = 12;
    /**
     * Handed to GalleryFinal and passed back to the callback, which does not check it.
     */
    private static final int REQUEST_CODE_PHOTO = 400;

    Toolbar toolbar;
    GridView gridView;
    // The grid position tapped last: 0-9 two-photo layouts, 10-21 three-photo layouts.
    int selectedLayout;
    ThemeConfig themeConfig;
    FunctionConfig functionConfig;

    /**
     * Created before onCreate, but it only fires after a pick, and by then selectedLayout holds
     * the tapped position.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A cancelled or empty pick starts nothing.
            if (resultList != null && !resultList.isEmpty()) {
                Intent intent;
                if (selectedLayout < TWO_PHOTO_LAYOUTS) {
                    intent = new Intent(getApplicationContext(), TwoCollageFrame.class);
                    intent.putExtra("Position", selectedLayout);
                } else {
                    intent = new Intent(getApplicationContext(), ThreeCollageFrame.class);
                    // Shifted so the three-photo editor sees its own 0-11 range; grid position 13,
                    // for example, becomes layout 3.
                    intent.putExtra("Position", selectedLayout - TWO_PHOTO_LAYOUTS);
                }
                // Only the first chosen photo is sent, wrapped in a one-element array.
                intent.putExtra("Path", new String[]{resultList.get(0).getPhotoPath()});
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
        setContentView(R.layout.activity_photo_collage);

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Alpha Collage");

        String[] names = new String[TWO_PHOTO_LAYOUTS + THREE_PHOTO_LAYOUTS];
        Integer[] images = new Integer[names.length];
        for (int i = 0; i < names.length; i++) {
            // Labels count from 1 within each group: i=9 gives "2 photos #10" and i=10 gives "3
            // photos #1".
            names[i] = i < TWO_PHOTO_LAYOUTS ? "2 photos #" + (i + 1) : "3 photos #" + (i - TWO_PHOTO_LAYOUTS + 1);
            // Every cell uses the same placeholder thumbnail.
            images[i] = R.drawable.collage_thumb;
        }

        themeConfig = new ThemeConfig.Builder()
                .setCheckSelectedColor(Color.BLACK)
                .build();
        // Camera off and preview on; the same config goes to both CoreConfig and
        // openGallerySingle.
        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnablePreview(true)
                .build();

        gridView = findViewById(R.id.photo_collage_grid);
        gridView.setAdapter(new AdepterForMainScreenItem(this, names, images));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedLayout = i;
                // GalleryFinal is set up again with the stored configs on every tap, and init must
                // come before openGallerySingle.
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

/*
 * Lists the JPEG files in the external folder "Text Photo Collage", sorts them newest first and
 * shows them as thumbnails. The list is read once in onCreate into savedImages. Both the inner
 * adapter and the click handler index that list by grid position, so they stay in step. Files
 * saved later show up only when the activity is created again.
 */
package com.lanvanor.TextPhotoEditor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The home tile "My Creation": the JPEGs saved in "Text Photo Collage", newest first. A tap opens
 * the share screen with that file.
 */
public class GalleryActivity extends AppCompatActivity {

    Toolbar toolbar;
    GridView gridView;
    List<File> savedImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Creation");

        // Must be filled before the adapter is set, because getCount reads it.
        savedImages = listSavedImages();
        gridView = findViewById(R.id.gallery_grid);
        gridView.setAdapter(new SavedImageAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(GalleryActivity.this, ShareActivitySingle.class);
                intent.putExtra("ImagePath", savedImages.get(i).getAbsolutePath());
                startActivity(intent);
            }
        });
    }

    /**
     * The editors name their files after the save time, so within one second of modification
     * time the later name comes first.
     */
    private List<File> listSavedImages() {
        // The same folder MyApplication creates at start-up.
        File dir = new File(Environment.getExternalStorageDirectory(), "Text Photo Collage");
        List<File> images = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or unreadable; returning the empty
        // list gives an empty grid instead of a crash.
        if (files == null) {
            return images;
        }
        for (File file : files) {
            // Lower-cased so that .JPG and .JPEG names match too.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpeg") || name.endsWith(".jpg"))) {
                images.add(file);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Compares with > instead of subtracting, so no long difference has to be squeezed
                // into an int. Example: a modified at 1000 ms and b at 2000 ms returns 1, so b
                // sorts first.
                if (a.lastModified() != b.lastModified()) {
                    return a.lastModified() > b.lastModified() ? -1 : 1;
                }
                // Equal times fall back to reverse name order, so for names built from a time
                // stamp the later stamp comes first.
                return b.getName().compareTo(a.getName());
            }
        });
        return images;
    }

    private class SavedImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return savedImages.size();
        }

        @Override
        public Object getItem(int position) {
            return savedImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(GalleryActivity.this);
                // 120dp converted to pixels, e.g. 360 px at density 3.0.
                int height = (int) (120 * getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Decoded on the UI thread each time a cell is bound, at most 256 px on the longer
            // side. A 4000x3000 photo is read with sample 16, giving about 250x188. A null result
            // for an unreadable file leaves the cell empty.
            imageView.setImageBitmap(SampledBitmap.decode(savedImages.get(position).getAbsolutePath(), 256));
            return imageView;
        }
    }
}

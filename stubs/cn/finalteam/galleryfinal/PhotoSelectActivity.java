/*
 * Stand-in for GalleryFinal's single-photo picker screen, written from the project's callers:
 * a grid of the photos GalleryFinal.findPhotos() lists, thumbnails through the configured
 * ImageLoader, the configured PauseOnScrollListener on the grid; a tap reports that photo and
 * closes. Back closes without a result.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * The screen is a bare three-column grid of every photo found, unlike GalleryFinal's picker, which
 * has a title bar and a folder list.
 */
public class PhotoSelectActivity extends Activity {
    private static final int COLUMNS = 3;

    private List<PhotoInfo> photos;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CoreConfig config = GalleryFinal.getCoreConfig();
        photos = GalleryFinal.findPhotos();
        if (config == null || photos.isEmpty()) {
            GalleryFinal.deliverFailure("No photo found");
            finish();
            return;
        }
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        if (config.getThemeConfig() != null && config.getThemeConfig().getPreviewBg() != null) {
            grid.setBackground(config.getThemeConfig().getPreviewBg());
        } else {
            grid.setBackgroundColor(Color.BLACK);
        }
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public PhotoInfo getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(PhotoSelectActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                }
                config.getImageLoader().displayImage(PhotoSelectActivity.this, photos.get(position).getPhotoPath(),
                        image, new ColorDrawable(Color.LTGRAY), cellSize, cellSize);
                return image;
            }
        });
        if (config.getPauseOnScrollListener() != null) {
            grid.setOnScrollListener(config.getPauseOnScrollListener());
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GalleryFinal.deliverSuccess(photos.get(position));
                finish();
            }
        });
        setContentView(grid);
    }
}

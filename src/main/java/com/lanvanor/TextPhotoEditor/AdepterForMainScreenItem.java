/*
 * Feeds a GridView one cell per name, pairing each name with the drawable id at the same index in
 * images; PhotoCollageActivity builds its layout grid with it.
 */
package com.lanvanor.TextPhotoEditor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid adapter whose cell shows images[i] above names[i]. Both arrays must have the same length.
 */
public class AdepterForMainScreenItem extends BaseAdapter {

    private Activity activity;
    private String[] names;
    private Integer[] images;

    public AdepterForMainScreenItem(Activity activity, String[] names, Integer[] images) {
        this.activity = activity;
        this.names = names;
        this.images = images;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the name, not the drawable id.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates home_grid_item only when the grid offers no recycled cell. Both views are set
        // again on every call, so a reused cell never keeps the previous item's image or text.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.home_grid_item, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.home_item_image);
        TextView name = convertView.findViewById(R.id.home_item_name);
        image.setImageResource(images[position]);
        name.setText(names[position]);
        return convertView;
    }
}

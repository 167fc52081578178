/*
 * Feeds the font picker's ListView with one thumbnail row per drawable ID in FontRID. It passes no
 * items to ArrayAdapter and overrides getCount, so the row count comes from FontRID's length.
 */
package com.lanvanor.TextPhotoEditor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class TextFormatFontListAdapter extends ArrayAdapter<String> {
    private Activity context;
    private Integer[] FontRID;

    public TextFormatFontListAdapter(Activity context, Integer[] FontRID) {
        // No items are given to the base adapter. Without the getCount override it would report
        // zero rows.
        super(context, R.layout.list_item);
        this.context = context;
        this.FontRID = FontRID;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, and the recycled view passed in is not reused.
        View rowView = inflater.inflate(R.layout.list_item, null, true);

        ImageView FontView = rowView.findViewById(R.id.text_item);

        // Picasso loads the drawable resource into the row's image asynchronously.
        Picasso.with(context).load(FontRID[position]).into(FontView);

        return rowView;
    }

    //    getCount() – It returns the number of items for our Adapter
    @Override
    public int getCount() {
        return FontRID.length;
    }

}

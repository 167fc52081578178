/*
 * Binds ArrayListForCheckBOSTItem entries to cells from bost_item_cell, showing only
 * drawableThumb; getItem returns the whole entry, so a click handler can read drawableOrignal and
 * type.
 */
package com.lanvanor.TextPhotoEditor.bost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvanor.TextPhotoEditor.R;

import java.util.ArrayList;

/**
 * Item grid adapter: each cell shows the item's thumbnail.
 */
public class ImageAdepterForBOSTItem extends BaseAdapter {
    private Context context;
    private ArrayList<ArrayListForCheckBOSTItem> items;

    public ImageAdepterForBOSTItem(Context context, ArrayList<ArrayListForCheckBOSTItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(R.layout.bost_item_cell, parent, false);
        }
        ((ImageView) cell.findViewById(R.id.bostCellThumb)).setImageResource(items.get(position).getDrawableThumb());
        return cell;
    }
}

/*
 * Binds a list of ArrayListForCheckBOSTCatagory to a grid using the bost_catagory_cell layout. The
 * adapter keeps the caller's list itself, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.lanvanor.TextPhotoEditor.bost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvanor.TextPhotoEditor.R;

import java.util.ArrayList;

/**
 * Category grid adapter: each cell shows the category thumbnail and, in R.id.IDText, the
 * category's id.
 */
public class ImageAdepterForBOSTCatagory extends BaseAdapter {
    private Context context;
    private ArrayList<ArrayListForCheckBOSTCatagory> categories;

    public ImageAdepterForBOSTCatagory(Context context, ArrayList<ArrayListForCheckBOSTCatagory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused; the thumbnail and the id text are both set on every call, so
        // nothing from the previous category stays.
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(R.layout.bost_catagory_cell, parent, false);
        }
        ArrayListForCheckBOSTCatagory category = categories.get(position);
        ((ImageView) cell.findViewById(R.id.bostCellThumb)).setImageResource(category.getDrawableThumb());
        ((TextView) cell.findViewById(R.id.IDText)).setText(category.getID());
        return cell;
    }
}

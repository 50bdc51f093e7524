/*
 * Feeds a grid one cell per drawable id, reusing any view the grid hands back and only changing
 * its image.
 */
package com.evreren.faceflag2018.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One grid cell per drawable id, each an ImageView inflated from layoutResourceId.
 */
public class GridViewAdapter extends ArrayAdapter<Integer> {
    private final int layoutResourceId;

    public GridViewAdapter(Context context, int layoutResourceId, ArrayList<Integer> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflated layout's root must be an ImageView, since the next step casts the view to
        // one.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ((ImageView) convertView).setImageResource(getItem(position));
        return convertView;
    }
}

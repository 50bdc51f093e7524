/*
 * Shows a strip of saved image files. Each row's view is inflated from one layout and filled by
 * decoding the file with Utils.loadImage. A tap passes the file's path and the row position to the
 * listener.
 */
package com.evreren.faceflag2018.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.interfaces.ItemSeletedListener;
import com.evreren.faceflag2018.utils.Utils;

import java.io.File;

/**
 * One thumbnail per file; a null array is an empty strip. A tap reports the file's path.
 */
public class SavedImageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final File[] files;
    private final ItemSeletedListener listener;

    public SavedImageRecyclerViewAdapter(File[] files, ItemSeletedListener listener) {
        this.files = files == null ? new File[0] : files;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as a holder
        // with no fields of its own.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_image_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final String path = files[position].getPath();
        // The layout's root must be an ImageView for this cast, and the file is decoded in full on
        // every bind.
        Utils.loadImage(path, (ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position reported is the one captured when the row was bound.
                listener.onItemSelected(path, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.length;
    }
}

/*
 * Shows a strip of bitmap thumbnails, one for each filter, that the caller has already rendered.
 * When a row is tapped, it passes the row's position back through RecyclerItemClick. The adapter
 * draws the bitmaps exactly as they are given and never decodes or loads images itself, so the
 * caller builds the full list before binding it.
 */
package com.belteno.flyer.postermakerflyer.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.utils.RecyclerItemClick;

import java.util.ArrayList;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.MyViewHolder> {

    private int selectedIndex = 0;

    private Context mContext;
    /**
     * These bitmaps are shown as given. The adapter neither scales them nor recycles them, so
     * their memory stays with whoever created the list. Position n in the list is row n.
     */
    private ArrayList<Bitmap> thumbnailItemList;

    /**
     * This field is public, so the handler can be replaced after construction. The listeners read
     * it at click time, so a replacement takes effect on the next tap.
     */
    public RecyclerItemClick recyclerItemClick;

    public FiltersAdapter(Context mContext, ArrayList<Bitmap> thumbnailItemList,RecyclerItemClick recyclerItemClick) {
        this.mContext = mContext;
        this.thumbnailItemList = thumbnailItemList;
        this.recyclerItemClick=recyclerItemClick;
    }

    @Override
    public FiltersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new FiltersAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The bitmap is set directly, with no background loading, so each entry must already be
        // decoded when the row binds.
        holder.thumbnail.setImageBitmap(thumbnailItemList.get(position));

    }

    @Override
    public int getItemCount() {
        return thumbnailItemList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            // itemView is the same view that was passed to super, so a tap anywhere on the row
            // counts.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports only the position, and nothing while a layout update is pending
                    // (-1), since the caller indexes its own bitmap list with it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    recyclerItemClick.onClick(getAdapterPosition());
                }
            });
        }
    }
}

/*
 * Shows watermark images that are bundled in the app's assets, one per row. When a row is tapped,
 * it passes the row's position to the caller's RecyclerItemClick handler. The caller supplies the
 * list of asset-relative paths and keeps it aligned with the positions it receives.
 */
package com.belteno.flyer.postermakerflyer.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.utils.RecyclerItemClick;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Myview> {

    Context context;
    /**
     * Each entry is a path relative to the assets folder. The list's size sets the row count.
     */
    ArrayList<String> watermarkList;
    RecyclerItemClick recyclerItemClick;

    public ThumbnailAdapter(Context context, ArrayList<String> watermarkList, RecyclerItemClick recyclerItemClick) {

        this.context=context;
        this.watermarkList=watermarkList;
        this.recyclerItemClick=recyclerItemClick;
    }


    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Myview(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_watermark_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Myview myview, int position) {
        Glide.with(context).load(Uri.parse("file:///android_asset/" + watermarkList.get(position))).into(myview.watermarkview);
    }

    @Override
    public int getItemCount() {
        return watermarkList.size();
    }


    public class Myview extends RecyclerView.ViewHolder {

        ImageView watermarkview;

        public Myview(@NonNull View itemView) {
            super(itemView);

            // row_watermark_layout must contain an ImageView with the id watermarkview, because it
            // is looked up once for each holder and reused on every bind.
            watermarkview=(ImageView)itemView.findViewById(R.id.watermarkview);
            // The listener is set once for each holder and reads the position only at tap time, so
            // recycling never leaves a stale index behind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports only the position, and nothing while a layout update is pending
                    // (-1), since the caller indexes watermarkList with it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    recyclerItemClick.onClick(getAdapterPosition());
                }
            });
        }
    }
}

/*
 * Shows effect preview images that are bundled in the app's assets, one per row. When a row is
 * tapped, it passes only the row's position to the RecyclerItemClick handler, which resolves the
 * effect from its own copy of the list. The asset path strings and the handler both come from the
 * caller.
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

public class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.Myview> {

    Context context;
    /**
     * Each entry is a path relative to the assets folder. The list's size sets the row count, and
     * its indices are the positions that clicks report.
     */
    ArrayList<String> effectlist;
    RecyclerItemClick recyclerItemClick;

    public EffectsAdapter(Context context, ArrayList<String> effectlist, RecyclerItemClick recyclerItemClick) {
        this.context=context;
        this.effectlist=effectlist;
        this.recyclerItemClick=recyclerItemClick;
    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Myview(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_effect,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Myview myview, int position) {
        Glide.with(context).load(Uri.parse("file:///android_asset/" + effectlist.get(position))).into(myview.watermarkview);
    }

    @Override
    public int getItemCount() {
        return effectlist.size();
    }

    public class Myview extends RecyclerView.ViewHolder {

        ImageView watermarkview;

        public Myview(@NonNull View itemView) {
            super(itemView);

            // The id watermarkview is looked up once for each holder, so row_effect must contain
            // an ImageView with that id.
            watermarkview=(ImageView)itemView.findViewById(R.id.watermarkview);
            // A tap while a layout update is pending, when the position is
            // RecyclerView.NO_POSITION (-1), is dropped. Any other tap hands the current position
            // to the caller's handler.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    recyclerItemClick.onClick(getAdapterPosition());
                }
            });
        }
    }
}

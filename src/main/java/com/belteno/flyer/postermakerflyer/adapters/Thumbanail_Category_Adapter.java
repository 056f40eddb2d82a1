/*
 * Shows thumbnail categories, each with an image from the app's assets and a name, both taken from
 * a Thumbnail_Category_Model. When a row is tapped, its position goes to the caller's
 * RecyclerItemClick, and then the interstitial ad held in the static field
 * Thumbnail_Category.mInterstitialAd is shown. The models and the handler come from the caller,
 * which maps the reported position back into the same list.
 */
package com.belteno.flyer.postermakerflyer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.activities.Thumbnail_Category;
import com.belteno.flyer.postermakerflyer.models.Thumbnail_Category_Model;
import com.belteno.flyer.postermakerflyer.utils.RecyclerItemClick;

import java.util.ArrayList;

public class Thumbanail_Category_Adapter extends RecyclerView.Adapter<Thumbanail_Category_Adapter.MyView> {

    Context context;
    /**
     * Position n in this list is row n. Each model gives the asset path of the category image and
     * the category name.
     */
    ArrayList<Thumbnail_Category_Model> thumbnail_category_models;
    RecyclerItemClick recyclerItemClick;

    public Thumbanail_Category_Adapter(Context context, ArrayList<Thumbnail_Category_Model> thumbnail_category_models, RecyclerItemClick recyclerItemClick) {
        this.context=context;
        this.thumbnail_category_models=thumbnail_category_models;
        this.recyclerItemClick=recyclerItemClick;
    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_thumbnail_category,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyView holder, int position) {

        Glide.with(context).load("file:///android_asset/" + thumbnail_category_models.get(position).getCategoryimg()).into(holder.categoryImage);
        // The name is set on every bind, so a recycled row always shows its current category.
        holder.category_title.setText(thumbnail_category_models.get(position).getCategoryname());

    }

    @Override
    public int getItemCount() {
        return thumbnail_category_models.size();
    }

    public class MyView extends RecyclerView.ViewHolder {


        ImageView categoryImage;
        TextView category_title;


        public MyView(@NonNull View itemView) {
            super(itemView);

            // Both views are looked up once for each holder, so row_thumbnail_category must
            // contain views with the ids categoryImage and category_title.
            categoryImage=(ImageView)itemView.findViewById(R.id.categoryImage);
            category_title=(TextView)itemView.findViewById(R.id.category_title);
            // The listener is attached at creation and reads the current position at tap time, so
            // a recycled holder reports the row it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while a layout update is pending (position -1) is dropped. The
                    // caller's handler runs first. Thumbnail_Category.mInterstitialAd must be set
                    // before any row can be clicked, or show() throws NullPointerException.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    recyclerItemClick.onClick(getAdapterPosition());
                    Thumbnail_Category.mInterstitialAd.show();
                }
            });
        }
    }
}

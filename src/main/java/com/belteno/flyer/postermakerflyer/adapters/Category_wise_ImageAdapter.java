/*
 * Shows a list of images that are bundled in the app's assets, one per row. When a row is tapped,
 * it reports the row's position to the RecyclerItemClick handler and then shows the interstitial
 * ad held in the static field Category_Wise_Thumbnail_Images.mInterstitialAd. The caller owns the
 * list of path strings and the click handler, and passes both in through the constructor.
 */
package com.belteno.flyer.postermakerflyer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.activities.Category_Wise_Thumbnail_Images;
import com.belteno.flyer.postermakerflyer.utils.RecyclerItemClick;

import java.util.ArrayList;

public class Category_wise_ImageAdapter extends RecyclerView.Adapter<Category_wise_ImageAdapter.MyView> {

    Context context;
    /**
     * Each entry is a path relative to the assets folder. The list gives both the row count and
     * the index that a click reports, so the caller must look up the same list with the reported
     * position.
     */
    ArrayList<String> drawableImage;
    RecyclerItemClick recyclerItemClick;

    public Category_wise_ImageAdapter(Context context, ArrayList<String> drawableImage,RecyclerItemClick recyclerItemClick) {
        this.context=context;
        this.drawableImage=drawableImage;
        this.recyclerItemClick=recyclerItemClick;
    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_wise_images,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyView holder, int position) {
        Glide.with(context).load("file:///android_asset/" + drawableImage.get(position)).into(holder.categoryImage);
    }

    @Override
    public int getItemCount() {
        return drawableImage.size();
    }

    public class MyView extends RecyclerView.ViewHolder {

        ImageView categoryImage;

        public MyView(@NonNull View itemView) {
            super(itemView);

            // The lookup runs once for each holder and is reused on every bind, so
            // row_category_wise_images must contain a view with the id categoryImage.
            categoryImage=(ImageView)itemView.findViewById(R.id.categoryImage);
            // The listener is attached once, when the holder is created. It reads the position at
            // tap time, so a recycled holder reports the row it currently shows rather than the
            // row it was created for.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while a layout update is pending, when getAdapterPosition() returns
                    // RecyclerView.NO_POSITION (-1), is dropped. The caller's handler runs before
                    // the interstitial is shown, so the interstitial must already exist when a row
                    // is clicked.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    recyclerItemClick.onClick(getAdapterPosition());
                    Category_Wise_Thumbnail_Images.mInterstitialAd.show();
                }
            });
        }
    }
}

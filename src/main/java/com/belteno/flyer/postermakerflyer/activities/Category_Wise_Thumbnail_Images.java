/*
 * Takes a category index from the launching intent, asks Constains for that category's asset
 * paths, and shows them in a two-column grid of Category_wise_ImageAdapter cells. A tap starts
 * CreateThumbnail with the chosen entry as a URI under the "Uri" extra.
 */
package com.belteno.flyer.postermakerflyer.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.adapters.Category_wise_ImageAdapter;
import com.belteno.flyer.postermakerflyer.utils.Constains;
import com.belteno.flyer.postermakerflyer.utils.RecyclerItemClick;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * The ten templates of one category. A tap opens the editor on that template.
 */
public class Category_Wise_Thumbnail_Images extends AppCompatActivity {
    /**
     * Extra key under which Thumbnail_Category passes the tapped grid position. When the extra is
     * missing, getIntExtra falls back to 0, the first category.
     */
    public static final String CATEGORY_INDEX = "categoryIndex";
    public static InterstitialAd mInterstitialAd;
    RecyclerView imageview;
    ArrayList<String> imageList;
    Category_wise_ImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_wise_thumbnail_images);
        mInterstitialAd = new InterstitialAd(this);
        imageview = (RecyclerView) findViewById(R.id.imageview);
        imageList = Constains.getThumbanailsCategoryWiseImage(getIntent().getIntExtra(CATEGORY_INDEX, 0));
        imageview.setLayoutManager(new GridLayoutManager(this, 2));
        imageAdapter = new Category_wise_ImageAdapter(this, imageList, new RecyclerItemClick() {
            public void onClick(int postion) {
                Intent i = new Intent(Category_Wise_Thumbnail_Images.this, CreateThumbnail.class);
                i.putExtra("Uri", "file:///android_asset/" + imageList.get(postion));
                startActivity(i);
            }
        });
        imageview.setAdapter(imageAdapter);
    }
}

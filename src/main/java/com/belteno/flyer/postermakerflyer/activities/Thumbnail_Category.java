/*
 * Asks for external-storage write permission when it is not yet granted, then fills a two-column
 * grid from Constains.getThumnailCategoryList. A tap passes only the grid position to
 * Category_Wise_Thumbnail_Images. That screen uses the position as an index into
 * Constains.getThumbanailsCategoryWiseImage, so the order of the category list has to match that
 * index.
 */
package com.belteno.flyer.postermakerflyer.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.adapters.Thumbanail_Category_Adapter;
import com.belteno.flyer.postermakerflyer.models.Thumbnail_Category_Model;
import com.belteno.flyer.postermakerflyer.utils.Constains;
import com.belteno.flyer.postermakerflyer.utils.RecyclerItemClick;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * The launcher: the template categories. A tap opens that category's templates.
 */
public class Thumbnail_Category extends AppCompatActivity {
    public static InterstitialAd mInterstitialAd;
    RecyclerView categoryview;
    ArrayList<Thumbnail_Category_Model> categoryList;
    Thumbanail_Category_Adapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbnail_category);
        // The adapter shows the interstitial after every tap, so it must exist first.
        mInterstitialAd = new InterstitialAd(this);
        // Saved posters go to Constains.getRootPath, on external storage.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The grid is built without waiting for the user's answer. This activity does not
            // override onRequestPermissionsResult, so request code 1 is never read back here.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        categoryview = (RecyclerView) findViewById(R.id.categoryview);
        categoryList = Constains.getThumnailCategoryList(this);
        categoryview.setLayoutManager(new GridLayoutManager(this, 2));
        categoryAdapter = new Thumbanail_Category_Adapter(this, categoryList, new RecyclerItemClick() {
            public void onClick(int postion) {
                Intent i = new Intent(Thumbnail_Category.this, Category_Wise_Thumbnail_Images.class);
                // The position becomes the category index, so a tap on the third cell sends 2.
                i.putExtra(Category_Wise_Thumbnail_Images.CATEGORY_INDEX, postion);
                startActivity(i);
            }
        });
        categoryview.setAdapter(categoryAdapter);
    }
}

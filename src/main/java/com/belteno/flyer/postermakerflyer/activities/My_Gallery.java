/*
 * Builds a Gallery_Model for each file in Constains.getRootPath and shows them in a grid. The list
 * of marked positions, multi_select, is handed to Gallery_Adapter by reference. The long press
 * keeps that list and the adapter's toggleSelection in step. The delete item passes each marked
 * position to galleryAdapter.remove and then calls removeSelection. A tap fills the ViewPager,
 * which lies over the grid, with the same galleryList. onBackPressed hides the pager before it
 * lets the activity close.
 */
package com.belteno.flyer.postermakerflyer.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.adapters.Gallery_Adapter;
import com.belteno.flyer.postermakerflyer.adapters.My_FullScreen_Image_Adapter;
import com.belteno.flyer.postermakerflyer.models.Gallery_Model;
import com.belteno.flyer.postermakerflyer.utils.Constains;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The saved posters. A long press selects or unselects one, the delete action removes the
 * selected ones, and a tap shows them full screen until back is pressed.
 */
public class My_Gallery extends AppCompatActivity {
    GridView gridview;
    ViewPager pager;
    ArrayList<Gallery_Model> galleryList;
    /**
     * Grid positions of the marked posters, shared with Gallery_Adapter. A position is added only
     * when it is absent, so each one appears at most once.
     */
    ArrayList<Integer> multi_select;
    Gallery_Adapter galleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gallery);
        gridview = (GridView) findViewById(R.id.gridview);
        pager = (ViewPager) findViewById(R.id.pager);
        galleryList = new ArrayList<>();
        multi_select = new ArrayList<>();
        // listFiles answers null when the folder does not exist yet or cannot be read, and the
        // grid then stays empty.
        File[] files = new File(Constains.getRootPath(this)).listFiles();
        if (files != null) {
            // File names are save times, so the newest poster comes first.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                Gallery_Model model = new Gallery_Model();
                model.setFilePath(file.getPath());
                galleryList.add(model);
            }
        }
        galleryAdapter = new Gallery_Adapter(this, galleryList, multi_select);
        gridview.setAdapter(galleryAdapter);
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (multi_select.contains(position)) {
                    // Integer.valueOf selects remove(Object), which takes out the value.
                    // remove(int) would take out an index instead: with [5, 2], a press on 2 would
                    // remove index 2 and throw.
                    multi_select.remove(Integer.valueOf(position));
                } else {
                    multi_select.add(position);
                }
                galleryAdapter.toggleSelection(position);
                galleryAdapter.notifyDataSetChanged();
                return true;
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new adapter is built on each tap, so the pager shows galleryList as it stands
                // after any deletions.
                pager.setAdapter(new My_FullScreen_Image_Adapter(My_Gallery.this, galleryList));
                pager.setCurrentItem(position);
                pager.setVisibility(View.VISIBLE);
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_gallery_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            // From the last position down, so that each removal leaves the others in place.
            Collections.sort(multi_select, Collections.reverseOrder());
            for (int position : multi_select) {
                // For example, [1, 4] is sorted to [4, 1]; removing 4 first leaves position 1 on
                // the same poster.
                galleryAdapter.remove(position);
            }
            galleryAdapter.removeSelection();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        // The first back press only closes the full-screen pager; a second press leaves the
        // screen.
        if (pager.getVisibility() == View.VISIBLE) {
            pager.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Pages through gallery images in a ViewPager, one zoomable PhotoView for each Gallery_Model path.
 * instantiateItem inflates a page, starts Glide loading the file into it, adds it to the pager and
 * returns the page view as its key. isViewFromObject and destroyItem expect that key to be the
 * page's root RelativeLayout.
 */
package com.belteno.flyer.postermakerflyer.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.models.Gallery_Model;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class My_FullScreen_Image_Adapter extends PagerAdapter {

    private Activity _activity;
    private ArrayList<Gallery_Model> list;
    /**
     * This field is overwritten by every instantiateItem call, so it holds the PhotoView of the
     * page created last, not the page currently on screen.
     */
    PhotoView imgDisplay;
    private LayoutInflater inflater;

    public My_FullScreen_Image_Adapter(Activity activity,
                                       ArrayList<Gallery_Model> myWallpaper) {
        this._activity = activity;
        this.list = myWallpaper;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is cast to RelativeLayout, so the root of my_fullscreen_image_adapter must be a
        // RelativeLayout or the cast throws.
        return view == ((RelativeLayout) object);

    }

    @SuppressLint("WrongConstant")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The inflater is fetched again on every page creation and stored in the field.
        inflater = (LayoutInflater) _activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.my_fullscreen_image_adapter, container,
                false);
        imgDisplay = (PhotoView) viewLayout.findViewById(R.id.imgDisplay);

        // Exceptions thrown while the load is set up, such as a position outside the list, are
        // printed, and the page is still added without an image.
        try{
            Glide.with(_activity)
                    .load(list.get(position).getFilePath())
                    .into(imgDisplay);
        }catch (Exception ex){
            ex.printStackTrace();
        }



        ((ViewPager) container).addView(viewLayout);
        // The root view returned here is the key that the pager later passes back to
        // isViewFromObject and destroyItem.
        return viewLayout;
    }

    /**
     * The page is removed by the same root view that instantiateItem added.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }
}

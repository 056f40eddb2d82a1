/*
 * Supplies fixed catalogs for an image editor and two helpers for assets and storage. Each getter
 * builds a new ArrayList on every call, holding setting tools or asset file names for watermarks,
 * effects, filters and category thumbnails. The integer tool ids match positions in
 * getSettingTitle, and each category's position in getThumnailCategoryList matches the index that
 * getThumbanailsCategoryWiseImage takes. getBitmapFromAsset turns any of those names into a
 * Bitmap, and getRootPath makes sure a working folder exists on external storage.
 */
package com.belteno.flyer.postermakerflyer.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.models.SettingModel;
import com.belteno.flyer.postermakerflyer.models.Thumbnail_Category_Model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Constains {
    /**
     * Shared mutable field that getThumnailCategoryList reassigns for each entry it builds. After
     * a call it points at the last model added (the pattern category), which is the same object as
     * the list's final element.
     */
    public static Thumbnail_Category_Model thumbnail_categoryModel;
    /**
     * Tool ids run from 0 to 7 and equal the position of the matching entry in getSettingTitle.
     * For example, SATURATION is 2, and index 2 of that list is the "Saturation" entry.
     */
    public static final int SHARPNESS = 1;
    public static final int SATURATION = 2;
    public static final int CONTRAST = 3;
    public static final int VIGNETTE = 4;
    public static final int ROTATEX = 5;
    public static final int ROTATEY = 6;
    public static final int ROTATE = 7;
    /**
     * Declared after the others but holds the lowest id, 0, to match the first entry of the
     * settings list.
     */
    public static final int BRIGHTNESS = 0;
    /**
     * Unlike the tool ids, these click and request codes are not final. Any class can reassign
     * them, and a new value then applies to every reader for the rest of the process.
     */
    public static int CAMERA_CLICK = 2;
    public static int GALLERY_CLICK = 1;
    public static int CREATION_CLICK = 3;
    public static int CAMARA_OPEN_CODE = 1001;
    public static int GALARY_OPEN_CODE = 1001;
    public static int BG_CODE=2011;
    public static int BG_CODE_IMAGE=2012;
    public static int EASY_IMAGE_CODE=105;
    /**
     * Has the same value as VIGNETTE, so the two can only be told apart by where the value is
     * checked, not by the number itself.
     */
    public static final int CHOOSE_BG = 4;
    /**
     * Builds the eight adjustment tools in the order the tool ids expect. Each entry gets a label,
     * an asset image name and a selected flag. A fresh list is returned each time, so callers may
     * change the flags without affecting later calls.
     */
    public static ArrayList<SettingModel>getSettingTitle()
    {
        ArrayList<SettingModel>settingModelArrayList=new ArrayList<SettingModel>();

        SettingModel texttype_brightness=new SettingModel();
        texttype_brightness.setText("Brightness");
        texttype_brightness.setDrawable("brightness.png");
        // Brightness is the only entry created with its selected flag set; every other entry
        // starts unselected.
        texttype_brightness.setSelectedpos(true);
        settingModelArrayList.add(texttype_brightness);

        SettingModel texttype_shatness=new SettingModel();
        texttype_shatness.setText("Sharpness");
        texttype_shatness.setDrawable("sharpness1.png");
        texttype_shatness.setSelectedpos(false);
        settingModelArrayList.add(texttype_shatness);

        SettingModel texttype_situration=new SettingModel();
        texttype_situration.setText("Saturation");
        texttype_situration.setDrawable("situration1.png");
        texttype_situration.setSelectedpos(false);
        settingModelArrayList.add(texttype_situration);

        SettingModel texttype_contarst=new SettingModel();
        texttype_contarst.setText("Contrast");
        texttype_contarst.setDrawable("contrast1.png");
        texttype_contarst.setSelectedpos(false);
        settingModelArrayList.add(texttype_contarst);

        SettingModel texttype_vinultar=new SettingModel();
        texttype_vinultar.setText("Vignette");
        texttype_vinultar.setDrawable("vignette1.png");
        texttype_vinultar.setSelectedpos(false);
        settingModelArrayList.add(texttype_vinultar);

        // Positions 5, 6 and 7 are the rotate entries, matching ROTATEX, ROTATEY and ROTATE.
        SettingModel transparent_x=new SettingModel();
        transparent_x.setText("Rotate X");
        transparent_x.setDrawable("ic_rotate_x.png");
        transparent_x.setSelectedpos(false);
        settingModelArrayList.add(transparent_x);


        SettingModel transparent_y=new SettingModel();
        transparent_y.setText("Rotate y");
        transparent_y.setDrawable("ic_rotate_y.png");
        transparent_y.setSelectedpos(false);
        settingModelArrayList.add(transparent_y);

        SettingModel transparent_z=new SettingModel();
        transparent_z.setText("Rotate");
        transparent_z.setDrawable("ic_rotate_z.png");
        transparent_z.setSelectedpos(false);
        settingModelArrayList.add(transparent_z);


        return settingModelArrayList;
    }

    /**
     * Returns 60 watermark asset names, where index i holds "img" followed by i+1. For example,
     * index 0 is img1.png and index 59 is img60.png.
     */
    public static ArrayList<String> getWaterMarkList() {
        ArrayList<String> watermark_list = new ArrayList<String>();
        // add(index, value) with indices in rising order works the same as appending. An index
        // greater than the current size would throw IndexOutOfBoundsException, so new entries must
        // keep the sequence unbroken.
        watermark_list.add(0, "img1.png");
        watermark_list.add(1, "img2.png");
        watermark_list.add(2, "img3.png");
        watermark_list.add(3, "img4.png");
        watermark_list.add(4, "img5.png");
        watermark_list.add(5, "img6.png");
        watermark_list.add(6, "img7.png");
        watermark_list.add(7, "img8.png");
        watermark_list.add(8, "img9.png");
        watermark_list.add(9, "img10.png");

        watermark_list.add(10, "img11.png");

        watermark_list.add(11, "img12.png");
        watermark_list.add(12, "img13.png");
        watermark_list.add(13, "img14.png");
        watermark_list.add(14, "img15.png");
        watermark_list.add(15, "img16.png");
        watermark_list.add(16, "img17.png");
        watermark_list.add(17, "img18.png");
        watermark_list.add(18, "img19.png");
        watermark_list.add(19, "img20.png");
        watermark_list.add(20, "img21.png");
        watermark_list.add(21, "img22.png");
        watermark_list.add(22, "img23.png");
        watermark_list.add(23, "img24.png");
        watermark_list.add(24, "img25.png");
        watermark_list.add(25, "img26.png");
        watermark_list.add(26, "img27.png");
        watermark_list.add(27, "img28.png");
        watermark_list.add(28, "img29.png");
        watermark_list.add(29, "img30.png");
        watermark_list.add(30, "img31.png");
        watermark_list.add(31, "img32.png");
        watermark_list.add(32, "img33.png");
        watermark_list.add(33, "img34.png");
        watermark_list.add(34, "img35.png");
        watermark_list.add(35, "img36.png");
        watermark_list.add(36, "img37.png");
        watermark_list.add(37, "img38.png");
        watermark_list.add(38, "img39.png");
        watermark_list.add(39, "img40.png");
        watermark_list.add(40, "img41.png");
        watermark_list.add(41, "img42.png");
        watermark_list.add(42, "img43.png");
        watermark_list.add(43, "img44.png");
        watermark_list.add(44, "img45.png");
        watermark_list.add(45, "img46.png");
        watermark_list.add(46, "img47.png");
        watermark_list.add(47, "img48.png");
        watermark_list.add(48, "img49.png");
        watermark_list.add(49, "img50.png");
        watermark_list.add(50, "img51.png");
        watermark_list.add(51, "img52.png");
        watermark_list.add(52, "img53.png");
        watermark_list.add(53, "img54.png");
        watermark_list.add(54, "img55.png");
        watermark_list.add(55, "img56.png");
        watermark_list.add(56, "img57.png");
        watermark_list.add(57, "img58.png");
        watermark_list.add(58, "img59.png");
        watermark_list.add(59, "img60.png");

        return watermark_list;
    }

    /**
     * Returns 30 effect asset names, where the index equals the number in the name, from ef0 at 0
     * to ef29 at 29.
     */
    public static ArrayList<String> getEffectList() {
        ArrayList<String> effects_list = new ArrayList<String>();
        effects_list.add(0, "ef0.jpg");
        effects_list.add(1, "ef1.jpg");
        effects_list.add(2, "ef2.jpg");
        effects_list.add(3, "ef3.jpg");
        effects_list.add(4, "ef4.jpg");
        effects_list.add(5, "ef5.jpg");
        effects_list.add(6, "ef6.jpg");
        effects_list.add(7, "ef7.jpg");
        effects_list.add(8, "ef8.jpg");
        effects_list.add(9, "ef9.jpg");
        effects_list.add(10, "ef10.jpg");
        effects_list.add(11, "ef11.jpg");
        effects_list.add(12, "ef12.jpg");
        effects_list.add(13, "ef13.jpg");
        effects_list.add(14, "ef14.jpg");
        effects_list.add(15, "ef15.jpg");
        effects_list.add(16, "ef16.jpg");
        effects_list.add(17, "ef17.jpg");
        effects_list.add(18, "ef18.jpg");
        effects_list.add(19, "ef19.jpg");
        effects_list.add(20, "ef20.jpg");
        effects_list.add(21, "ef21.jpg");
        effects_list.add(22, "ef22.jpg");
        effects_list.add(23, "ef23.jpg");
        effects_list.add(24, "ef24.jpg");
        effects_list.add(25, "ef25.jpg");
        effects_list.add(26, "ef26.jpg");
        effects_list.add(27, "ef27.jpg");

        effects_list.add(28, "ef28.jpg");
        // The last entry is a PNG while the others are JPEGs, so callers need the full name from
        // the list rather than building it from the index.
        effects_list.add(29, "ef29.png");

        return effects_list;

    }

    /**
     * Returns 36 filter slots, from index 0 to index 35. File numbers do not follow the index, so
     * a filter must be looked up by position and never built from its number.
     */
    public static ArrayList<String> getFilterList() {
        ArrayList<String> effects_list = new ArrayList<String>();
        // Index 0 stands for "no filter"
        effects_list.add(0, null);

        // Indices 1 to 8 hold filter3 to filter10, so the file number is the index plus two.
        effects_list.add(1, "filter3.png");
        effects_list.add(2, "filter4.png");
        effects_list.add(3, "filter5.png");
        effects_list.add(4, "filter6.png");
        effects_list.add(5, "filter7.png");
        effects_list.add(6, "filter8.png");
        effects_list.add(7, "filter9.png");
        effects_list.add(8, "filter10.png");
        // Indices 9 and 10 hold filter1 and filter2.
        effects_list.add(9, "filter1.png");
        effects_list.add(10, "filter2.png");
        // From index 11 onward, the index and the file number are the same.
        effects_list.add(11, "filter11.png");
        effects_list.add(12, "filter12.png");
        effects_list.add(13, "filter13.png");
        effects_list.add(14, "filter14.png");
        effects_list.add(15, "filter15.png");
        effects_list.add(16, "filter16.png");
        effects_list.add(17, "filter17.png");
        effects_list.add(18, "filter18.png");
        effects_list.add(19, "filter19.png");
        effects_list.add(20, "filter20.png");
        effects_list.add(21, "filter21.png");
        effects_list.add(22, "filter22.png");
        effects_list.add(23, "filter23.png");
        effects_list.add(24, "filter24.png");
        effects_list.add(25, "filter25.png");
        effects_list.add(26, "filter26.png");
        effects_list.add(27, "filter27.png");
        effects_list.add(28, "filter28.png");

        effects_list.add(29, "filter29.png");
        effects_list.add(30, "filter30.png");
        effects_list.add(31, "filter31.png");
        effects_list.add(32, "filter32.png");
        effects_list.add(33, "filter33.png");
        effects_list.add(34, "filter34.png");
        effects_list.add(35, "filter35.png");

        return effects_list;

    }
    /**
     * Maps a category index from 0 to 14 to ten asset names that share a letter prefix. Index 0
     * gives j1 to j10, for example, and index 11 gives b1 to b10. Each call builds a new list, and
     * any index outside 0 to 14 yields null.
     */
    public static ArrayList<String> getThumbanailsCategoryWiseImage(int categoryIndex)
    {
        // Each branch tests exact equality, so the order of the branches does not matter. That is
        // why 14, 13 and 12 can appear in descending order further down.
        if(categoryIndex==0)
        {
            ArrayList<String>jpg=new ArrayList<String>();

            jpg.add(0,"j1.jpg");
            jpg.add(1,"j2.jpg");
            jpg.add(2,"j3.jpg");
            jpg.add(3,"j4.jpg");
            jpg.add(4,"j5.jpg");
            jpg.add(5,"j6.jpg");
            jpg.add(6,"j7.jpg");
            jpg.add(7,"j8.jpg");
            jpg.add(8,"j9.jpg");
            jpg.add(9,"j10.jpg");

            return jpg;
        }
        else if(categoryIndex==1)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"a1.jpg");
            jpg.add(1,"a2.jpg");
            jpg.add(2,"a3.jpg");
            jpg.add(3,"a4.jpg");
            jpg.add(4,"a5.jpg");
            jpg.add(5,"a6.jpg");
            jpg.add(6,"a7.jpg");
            jpg.add(7,"a8.jpg");
            jpg.add(8,"a9.jpg");
            jpg.add(9,"a10.jpg");

            return jpg;
        }
        else if(categoryIndex==2)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"c1.jpg");
            jpg.add(1,"c2.jpg");
            jpg.add(2,"c3.jpg");
            jpg.add(3,"c4.jpg");
            jpg.add(4,"c5.jpg");
            jpg.add(5,"c6.jpg");
            jpg.add(6,"c7.jpg");
            jpg.add(7,"c8.jpg");
            jpg.add(8,"c9.jpg");
            jpg.add(9,"c10.jpg");
            return jpg;
        }
        else if(categoryIndex==3)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"d1.jpg");
            jpg.add(1,"d2.jpg");
            jpg.add(2,"d3.jpg");
            jpg.add(3,"d4.jpg");
            jpg.add(4,"d5.jpg");
            jpg.add(5,"d6.jpg");
            jpg.add(6,"d7.jpg");
            jpg.add(7,"d8.jpg");
            jpg.add(8,"d9.jpg");
            jpg.add(9,"d10.jpg");
            return jpg;
        }
        else if(categoryIndex==4)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"e1.jpg");
            jpg.add(1,"e2.jpg");
            jpg.add(2,"e3.jpg");
            jpg.add(3,"e4.jpg");
            jpg.add(4,"e5.jpg");
            jpg.add(5,"e6.jpg");
            jpg.add(6,"e7.jpg");
            jpg.add(7,"e8.jpg");
            jpg.add(8,"e9.jpg");
            jpg.add(9,"e10.jpg");
            return jpg;
        }
        else if(categoryIndex==5)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"f1.jpg");
            jpg.add(1,"f2.jpg");
            jpg.add(2,"f3.jpg");
            jpg.add(3,"f4.jpg");
            jpg.add(4,"f5.jpg");
            // In category 5 the names switch from .jpg to .png at position 5, so entries 5 to 9
            // are PNG files.
            jpg.add(5,"f6.png");
            jpg.add(6,"f7.png");
            jpg.add(7,"f8.png");
            jpg.add(8,"f9.png");
            jpg.add(9,"f10.png");
            return jpg;
        }
        else if(categoryIndex==6)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"g1.jpg");
            jpg.add(1,"g2.jpg");
            jpg.add(2,"g3.jpg");
            jpg.add(3,"g4.jpg");
            jpg.add(4,"g5.jpg");
            jpg.add(5,"g6.jpg");
            jpg.add(6,"g7.jpg");
            jpg.add(7,"g8.jpg");
            jpg.add(8,"g9.jpg");
            jpg.add(9,"g10.jpg");
            return jpg;
        }
        else if(categoryIndex==7)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"h1.jpg");
            jpg.add(1,"h2.jpg");
            jpg.add(2,"h3.jpg");
            jpg.add(3,"h4.jpg");
            jpg.add(4,"h5.jpg");
            jpg.add(5,"h6.jpg");
            jpg.add(6,"h7.jpg");
            jpg.add(7,"h8.jpg");
            jpg.add(8,"h9.jpg");
            jpg.add(9,"h10.jpg");
            return jpg;
        }
        else if(categoryIndex==8)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"i1.jpg");
            jpg.add(1,"i2.jpg");
            jpg.add(2,"i3.jpg");
            jpg.add(3,"i4.jpg");
            jpg.add(4,"i5.jpg");
            jpg.add(5,"i6.jpg");
            jpg.add(6,"i7.jpg");
            jpg.add(7,"i8.jpg");
            jpg.add(8,"i9.jpg");
            jpg.add(9,"i10.jpg");
            return jpg;
        }

        else if(categoryIndex==9)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"k1.jpg");
            jpg.add(1,"k2.jpg");
            jpg.add(2,"k3.jpg");
            jpg.add(3,"k4.jpg");
            jpg.add(4,"k5.jpg");
            jpg.add(5,"k6.jpg");
            jpg.add(6,"k7.jpg");
            jpg.add(7,"k8.jpg");
            jpg.add(8,"k9.jpg");
            jpg.add(9,"k10.jpg");
            return jpg;
        }

        else if(categoryIndex==10)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"m1.jpg");
            jpg.add(1,"m2.jpg");
            jpg.add(2,"m3.jpg");
            jpg.add(3,"m4.jpg");
            jpg.add(4,"m5.jpg");
            jpg.add(5,"m6.jpg");
            jpg.add(6,"m7.jpg");
            jpg.add(7,"m8.jpg");
            jpg.add(8,"m9.jpg");
            jpg.add(9,"m10.jpg");
            return jpg;
        }

        else if(categoryIndex==11)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"b1.jpg");
            jpg.add(1,"b2.jpg");
            jpg.add(2,"b3.jpg");
            jpg.add(3,"b4.jpg");
            jpg.add(4,"b5.jpg");
            jpg.add(5,"b6.jpg");
            jpg.add(6,"b7.jpg");
            jpg.add(7,"b8.jpg");
            jpg.add(8,"b9.jpg");
            jpg.add(9,"b10.jpg");
            return jpg;
        }

        else if(categoryIndex==14)
        {
            // Category 14 uses the "o" prefix, and it is tested before 13 and 12.
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"o1.jpg");
            jpg.add(1,"o2.jpg");
            jpg.add(2,"o3.jpg");
            jpg.add(3,"o4.jpg");
            jpg.add(4,"o5.jpg");
            jpg.add(5,"o6.jpg");
            jpg.add(6,"o7.jpg");
            jpg.add(7,"o8.jpg");
            jpg.add(8,"o9.jpg");
            jpg.add(9,"o10.jpg");
            return jpg;
        }

        else if(categoryIndex==13)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"n1.jpg");
            jpg.add(1,"n2.jpg");
            jpg.add(2,"n3.jpg");
            jpg.add(3,"n4.jpg");
            jpg.add(4,"n5.jpg");
            jpg.add(5,"n6.jpg");
            jpg.add(6,"n7.jpg");
            jpg.add(7,"n8.jpg");
            jpg.add(8,"n9.jpg");
            jpg.add(9,"n10.jpg");
            return jpg;
        }

        else if(categoryIndex==12)
        {
            ArrayList<String>jpg=new ArrayList<String>();
            jpg.add(0,"l1.jpg");
            jpg.add(1,"l2.jpg");
            jpg.add(2,"l3.jpg");
            jpg.add(3,"l4.jpg");
            jpg.add(4,"l5.jpg");
            jpg.add(5,"l6.jpg");
            jpg.add(6,"l7.jpg");
            jpg.add(7,"l8.jpg");
            jpg.add(8,"l9.jpg");
            jpg.add(9,"l10.jpg");
            return jpg;
        }
        else {
            // Reached for any index other than 0 to 14, such as -1 or 15. Callers must check for
            // null before iterating.
            return null;
        }
    }

    /**
     * Builds the 15 category tiles, each with a localized name and one of its own thumbnails as a
     * cover image. A tile's position is the index to pass to getThumbanailsCategoryWiseImage. For
     * example, position 5 (dogs) uses f6.png, which appears at index 5 of category 5's list.
     * Reordering these entries without changing that method would break the match.
     */
    public static ArrayList<Thumbnail_Category_Model>getThumnailCategoryList(Context context)
    {
        ArrayList<Thumbnail_Category_Model>thumbnail_categoryModelArrayList=new ArrayList<Thumbnail_Category_Model>();

        // Each tile is a new object, so the entries in the list are distinct even though they all
        // pass through the shared static field.
        thumbnail_categoryModel=new Thumbnail_Category_Model();
        // The Context is needed only to resolve the string resources, which gives names in the
        // current locale.
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_BIRTHDAY));
        thumbnail_categoryModel.setCategoryimg("j5.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_ABSTRACT));
        thumbnail_categoryModel.setCategoryimg("a4.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_BRICKS));
        thumbnail_categoryModel.setCategoryimg("c8.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_CATS));
        thumbnail_categoryModel.setCategoryimg("d5.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_CHEVRON));
        thumbnail_categoryModel.setCategoryimg("e3.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_DOGS));
        thumbnail_categoryModel.setCategoryimg("f6.png");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_FALL));
        thumbnail_categoryModel.setCategoryimg("g2.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_FLOWER));
        thumbnail_categoryModel.setCategoryimg("h1.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_GITTER));
        thumbnail_categoryModel.setCategoryimg("i8.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_HALLOWEEN));
        thumbnail_categoryModel.setCategoryimg("k4.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_NATURE));
        thumbnail_categoryModel.setCategoryimg("m6.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_PLAN));
        thumbnail_categoryModel.setCategoryimg("b1.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_LINING));
        thumbnail_categoryModel.setCategoryimg("l4.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_PARTY));
        thumbnail_categoryModel.setCategoryimg("n4.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);

        thumbnail_categoryModel=new Thumbnail_Category_Model();
        thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_PATTERN));
        thumbnail_categoryModel.setCategoryimg("o5.jpg");
        thumbnail_categoryModelArrayList.add(thumbnail_categoryModel);
        // The returned list is new on each call, but the static field stays pointed at the last
        // tile added here.
        return thumbnail_categoryModelArrayList;

    }
    /**
     * Returns the path of a folder directly under the external storage root, named by the
     * directory_name string resource. The folder is created first if it is missing.
     */
    public static String getRootPath(Context context)
    {
        // String.valueOf on a File returns its path, which is then joined to the folder name with
        // a "/".
        String path = String.valueOf(Environment.getExternalStorageDirectory());
        String folder_name = context.getString(R.string.directory_name);
        File myfolder = new File(path+"/"+folder_name);
        // The existence check means repeated calls do not try to create the folder again.
        if(!myfolder.exists())
        {
            // mkdirs also creates any missing parent folders. Its boolean result is not checked,
            // so the path below is returned whether or not creation succeeded.
            myfolder.mkdirs();
        }

        return myfolder.getPath();
    }
    /**
     * Opens the named file from the app's assets and decodes it at full size into a new Bitmap on
     * every call, with no caching. It returns null when the asset cannot be opened.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        try {
            // If the asset cannot be opened, such as when the name is not present in assets, open
            // throws IOException and the method exits early.
            istr = assetManager.open(strName);
        } catch (IOException e) {
            return null;
        }
        // decodeStream returns null when the bytes are not an image format it can decode, so a
        // non-null stream can still produce a null result.
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            // The stream is closed only after decoding has finished, because decodeStream reads
            // from it.
            istr.close();
        } catch (IOException e) {
            // A failure to close is only printed. The decoded bitmap is still returned, since
            // decoding has already completed.
            e.printStackTrace();
        }
        return bitmap;
    }
}

/*
 * Backs a grid of image files listed by Gallery_Model paths. Each cell shows a thumbnail, the
 * file's size and its pixel dimensions, plus a selection overlay. Two separate selection stores
 * exist. The overlay follows the caller-owned multi_select list, which getCheck reads, while
 * toggleSelection, getSelectedIds and getSelectedCount use the SparseBooleanArray. removeSelection
 * clears both stores. remove deletes the file on disk, asks the media scanner to rescan its path
 * and drops the entry from the list.
 */
package com.belteno.flyer.postermakerflyer.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.models.Gallery_Model;
import com.belteno.flyer.postermakerflyer.utils.File_Size;
import com.belteno.flyer.postermakerflyer.utils.ImageLoading;

import java.io.File;
import java.util.ArrayList;

public class Gallery_Adapter extends BaseAdapter {

    public ImageLoading imageLoader;
    public ArrayList<Gallery_Model> list;
    /**
     * The constructor replaces this list with the caller's own instance, so changes the caller
     * makes to that list decide which cells getView draws as selected.
     */
    public ArrayList<Integer> multi_select = new ArrayList<>();
    private Activity activity;
    /**
     * This map is separate from multi_select. A position is present here only while it is
     * selected, which is why getSelectedCount can return the map's size.
     */
    private SparseBooleanArray mSelectedItemsIds;
    /**
     * This field is static, so every construction overwrites it, and all instances inflate with
     * the inflater from the most recent activity.
     */
    private static LayoutInflater inflater = null;
    CardView card;
    TextView height_width;
    TextView text;
    ImageView image;
    File imageFile;
    String targetPath;
    /**
     * These view fields are reassigned on every getView call, so between calls they hold the views
     * of the cell bound last.
     */
    FrameLayout container;

    public Gallery_Adapter(Activity a, ArrayList<Gallery_Model> list, ArrayList<Integer> multi_select) {
        this.activity = a;
        this.list = list;
        this.multi_select = multi_select;
        mSelectedItemsIds = new SparseBooleanArray();
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoading(activity.getApplicationContext());
    }

    public int getCount() {
        return list.size();
    }

    /**
     * getItem returns the position itself, boxed, rather than the Gallery_Model. Callers that need
     * the model read list directly.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceType")
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled convertView is reused as it is. Only a new cell is inflated, and it is
        // inflated without a parent.
        if (convertView == null)
            vi = inflater.inflate(R.layout.my_gallery_adapter, null);

        text = (TextView) vi.findViewById(R.id.text);
        image = (ImageView) vi.findViewById(R.id.image);
        card = (CardView) vi.findViewById(R.id.card_view);
        height_width = (TextView) vi.findViewById(R.id.height_width);

        View vw = (View) vi.findViewById(R.id.view_alpha);

        // The cast requires the root of my_gallery_adapter to be a FrameLayout.
        container = (FrameLayout) vi;
        final RelativeLayout selectedview = (RelativeLayout) vi.findViewById(R.id.selectedview);

        String path = list.get(position).getFilePath();

        File file = new File(String.valueOf(path));
        // File.length() returns 0 for a path that does not exist, so a missing file shows the size
        // File_Size makes of 0.
        long length = file.length();
        text.setText(File_Size.getFileSize(length));

        // inJustDecodeBounds reads only the header, so the width and height are found without
        // loading pixels. If decoding fails, both values are -1 and the label reads -1x-1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        height_width.setText(imageWidth + "x" + imageHeight);

        Glide.with(activity).load(path).into(image);

        // Selection is read from multi_select, not from mSelectedItemsIds. Toggling through
        // toggleSelection alone does not change this overlay.
        if (getCheck(position)) {
            selectedview.setVisibility(View.VISIBLE);
        } else {
            // Only the unselected branch resets the card's background, so any background given to
            // a selected cell must come from the layout.
            card.setBackgroundColor(Color.TRANSPARENT);
            selectedview.setVisibility(View.GONE);
        }
        return vi;
    }


    /**
     * This is a linear scan of multi_select. For example, with [3, 7] and position 7, the second
     * element matches and the result is true. With an empty list, the loop never runs and the
     * result is false.
     */
    public boolean getCheck(int position) {
        boolean check = false;
        for (Integer i : multi_select) {
            // Each Integer is unboxed before the comparison, so the values are compared as numbers
            // rather than as object references.
            if (i == position) {
                check = true;

                break;
            } else {
                check = false;
            }
        }
        return check;
    }


    /**
     * The value is flipped from the current map entry. A missing position reads as false, so the
     * first toggle selects the position and the second unselects it.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * True stores the position and false removes it, so a second toggle unselects it.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);
        } else {
            mSelectedItemsIds.delete(position);
        }
        notifyDataSetChanged();
    }

    // Return all selected ids
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * If the file exists, it is deleted and a rescan is broadcast. Then the entry is removed from
     * the list whether or not the delete succeeded. No notifyDataSetChanged follows, so the caller
     * refreshes the grid.
     */
    public void remove(int position) {

            targetPath = list.get(position).getFilePath();
            imageFile = new File(targetPath);
            try {
                if (imageFile.exists()) {
                    imageFile.delete();
                    refreshGallery(activity.getApplicationContext(), imageFile);

                }
            } catch (Exception e) {
            e.printStackTrace();
        }

        // Removing shifts every later entry down by one. For example, after removing position 2,
        // the entry that was at 3 is at 2, so a batch of removals must account for the shifting
        // indices.
        list.remove(position);
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public void removeSelection() {
        // A fresh map replaces the old one, so any SparseBooleanArray obtained earlier from
        // getSelectedIds keeps its old contents.
        mSelectedItemsIds = new SparseBooleanArray();
        multi_select.clear();
        notifyDataSetChanged();
    }

    /**
     * Deletes the MediaStore row whose DATA column equals the file's absolute path. If the file is
     * still present afterwards, the same delete is sent once more. The result is true only when
     * the file no longer exists.
     */
    public boolean delete(final Context context, final File file) {
        String where = MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArgs = new String[]{
                file.getAbsolutePath()
        };
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri filesUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(filesUri, where, selectionArgs);
        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs);
        }
        return !file.exists();
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri, so the media scanner re-examines
     * that path. remove calls this after deleting a file.
     */
    public static void refreshGallery(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }
}

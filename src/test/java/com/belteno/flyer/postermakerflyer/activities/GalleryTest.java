/*
 * Checks the gallery of saved posters. A poster saved in the editor is listed with its size and
 * dimensions, long presses select posters for the delete item, a tap opens a pager that a swipe
 * advances and back closes, and File_Size formats byte counts. galleryOf writes numbered JPEGs
 * into the app's root path before it starts My_Gallery, so each test lists a known set of files.
 */
package com.belteno.flyer.postermakerflyer.activities;

import static com.belteno.flyer.postermakerflyer.activities.Support.idle;
import static com.belteno.flyer.postermakerflyer.activities.Support.openEditor;
import static com.belteno.flyer.postermakerflyer.activities.Support.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.adapters.Gallery_Adapter;
import com.belteno.flyer.postermakerflyer.models.Gallery_Model;
import com.belteno.flyer.postermakerflyer.utils.Constains;
import com.belteno.flyer.postermakerflyer.utils.File_Size;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h800dp")
public class GalleryTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Posters as the editor names them, by their save time. */
    static My_Gallery galleryOf(int posters) throws IOException {
        String root = Constains.getRootPath(RuntimeEnvironment.getApplication());
        for (int i = 0; i < posters; i++) {
            // The names 1000.jpg, 1001.jpg and so on follow i, and the widths 60, 61 and so on
            // make each file differ.
            try (OutputStream out = new FileOutputStream(new File(root, (1000 + i) + ".jpg"))) {
                Bitmap.createBitmap(60 + i, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        // The gallery starts after the files exist, so it lists them when it is created.
        return start(My_Gallery.class, null);
    }

    static void longPress(My_Gallery gallery, int position) {
        // The listener is called directly, with the position also passed as the row id, and idle
        // lets the adapter redraw the selection marks.
        gallery.gridview.getOnItemLongClickListener().onItemLongClick(gallery.gridview, gallery.gridview.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void posterSavedInTheEditorIsListedWithItsSizeAndDimensions() {
        CreateThumbnail editor = openEditor(1, 2);
        // Saving writes the poster and starts the gallery, so the gallery's intent is taken from
        // the editor.
        shadowOf(editor).clickMenuItem(R.id.save);
        My_Gallery gallery = start(My_Gallery.class, shadowOf(editor).getNextStartedActivity());
        // The folder holds only the one saved poster here.
        File poster = new File(Constains.getRootPath(gallery)).listFiles()[0];
        View cell = gallery.gridview.getChildAt(0);
        assertEquals(1, gallery.gridview.getCount());
        assertEquals(File_Size.getFileSize(poster.length()), ((TextView) cell.findViewById(R.id.text)).getText().toString());
        // 240x320 is the size of the letterboxed bitmap for template a3.jpg, not of the 320 square
        // it was fitted into.
        assertEquals("240x320", ((TextView) cell.findViewById(R.id.height_width)).getText().toString());
    }

    @Test
    public void selectedPostersAreDeleted() throws IOException {
        My_Gallery gallery = galleryOf(3);
        // The presses fall on 0, 2, 1 and then 1 again, so the second press on 1 deselects it and
        // leaves 0 and 2 selected.
        longPress(gallery, 0);
        longPress(gallery, 2);
        longPress(gallery, 1);
        longPress(gallery, 1);
        assertEquals(View.VISIBLE, gallery.gridview.getChildAt(2).findViewById(R.id.selectedview).getVisibility());
        assertEquals(View.GONE, gallery.gridview.getChildAt(1).findViewById(R.id.selectedview).getVisibility());
        assertEquals(2, gallery.galleryAdapter.getSelectedCount());
        // Delete removes the selected files, refreshes the grid and empties both the adapter's
        // count and multi_select.
        shadowOf(gallery).clickMenuItem(R.id.delete);
        idle();
        File[] left = new File(Constains.getRootPath(gallery)).listFiles();
        assertEquals(1, left.length);
        // Of 1000, 1001 and 1002, only the middle one was left unselected.
        assertEquals("1001.jpg", left[0].getName());
        assertEquals(1, gallery.gridview.getCount());
        assertTrue(gallery.multi_select.isEmpty());
        assertEquals(0, gallery.galleryAdapter.getSelectedCount());
    }

    @Test
    public void tapShowsThePagerAndASwipeMovesToTheNextPoster() throws IOException {
        My_Gallery gallery = galleryOf(3);
        // A tap on cell 1 shows the pager, opened at that poster.
        gallery.gridview.performItemClick(gallery.gridview.getChildAt(1), 1, 1);
        idle();
        assertEquals(View.VISIBLE, gallery.pager.getVisibility());
        assertEquals(1, gallery.pager.getCurrentItem());
        long t = 1000;
        float y = gallery.pager.getHeight() / 2f;
        // A leftward swipe from x 300 to 50, in 50-pixel steps 10 ms apart, moves the pager on by
        // one page.
        gallery.pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 5; i++) {
            gallery.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 300 - 50 * i, y, 0));
        }
        gallery.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, y, 0));
        idle();
        assertEquals(2, gallery.pager.getCurrentItem());
        // With the pager open, back hides it and does not finish the activity.
        gallery.onBackPressed();
        assertEquals(View.GONE, gallery.pager.getVisibility());
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void fileSizeIsInUnitsOf1024() {
        // Zero has no unit, 1023 stays in bytes, 1536 is 1536/1024 = 1.5 kB, and 1024x1024 is 1
        // MB.
        assertEquals("0", File_Size.getFileSize(0));
        assertEquals("1,023 B", File_Size.getFileSize(1023));
        assertEquals("1.5 kB", File_Size.getFileSize(1536));
        assertEquals("1 MB", File_Size.getFileSize(1024 * 1024));
    }

    @Test
    public void removeSelectionClearsTheSelection() throws IOException {
        // With no posters, the gallery serves only as the adapter's context.
        My_Gallery gallery = galleryOf(0);
        ArrayList<Integer> multiSelect = new ArrayList<>();
        // The adapter is given multiSelect itself, so a position added to that list is seen by
        // getCheck.
        Gallery_Adapter adapter = new Gallery_Adapter(gallery, new ArrayList<Gallery_Model>(), multiSelect);
        multiSelect.add(2);
        assertTrue(adapter.getCheck(2));
        assertFalse(adapter.getCheck(1));
        adapter.toggleSelection(2);
        assertEquals(1, adapter.getSelectedCount());
        // removeSelection empties the selection count and the shared list together.
        adapter.removeSelection();
        assertEquals(0, adapter.getSelectedCount());
        assertTrue(multiSelect.isEmpty());
        assertFalse(adapter.getCheck(2));
    }
}

/*
 * Walks from the launcher's category list to a category's template grid and on to the editor,
 * checking each screen's contents and the intent each tap starts. A category is opened by tapping
 * its launcher row and then starting the activity that tap recorded, and this class uses the
 * default screen size. Covers and templates load through Glide, so the tests wait for drawables
 * and compare centre pixels with the asset.
 */
package com.belteno.flyer.postermakerflyer.activities;

import static com.belteno.flyer.postermakerflyer.activities.Support.centre;
import static com.belteno.flyer.postermakerflyer.activities.Support.start;
import static com.belteno.flyer.postermakerflyer.activities.Support.tap;
import static com.belteno.flyer.postermakerflyer.activities.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belteno.flyer.postermakerflyer.R;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    static RecyclerView categories() {
        // Each call starts a new launcher.
        return (RecyclerView) start(Thumbnail_Category.class, null).findViewById(R.id.categoryview);
    }

    /** Taps a category on the launcher and opens the screen that the tap starts. */
    static Category_Wise_Thumbnail_Images openCategory(int index) {
        RecyclerView list = categories();
        tap(list, index);
        // The list's context is the launcher, whose shadow holds the intent the tap started.
        Intent started = shadowOf((Thumbnail_Category) list.getContext()).getNextStartedActivity();
        return start(Category_Wise_Thumbnail_Images.class, started);
    }

    @Test
    public void launcherListsTheFifteenCategoriesWithNamesAndCovers() {
        String[] names = {"Birthday", "Abstract", "Bricks", "Cats", "Chevron", "Dogs", "Fall", "Flower",
                "Gitter", "Halloween", "Nature", "Plan", "Lining", "Party", "Pattern"};
        String[] covers = {"j5.jpg", "a4.jpg", "c8.jpg", "d5.jpg", "e3.jpg", "f6.png", "g2.jpg", "h1.jpg",
                "i8.jpg", "k4.jpg", "m6.jpg", "b1.jpg", "l4.jpg", "n4.jpg", "o5.jpg"};
        RecyclerView list = categories();
        assertEquals(15, list.getAdapter().getItemCount());
        for (int i = 0; i < 15; i++) {
            // Scrolling first makes the row bound, since the list binds only the rows on screen.
            list.scrollToPosition(i);
            Support.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.category_title)).getText().toString());
            ImageView cover = (ImageView) row.findViewById(R.id.categoryImage);
            // Covers load on Glide's threads, so the test waits until one is set.
            waitFor(() -> cover.getDrawable() != null);
            // The cover's file name labels a failed comparison.
            assertEquals(covers[i], centre(Support.asset(covers[i])), centre(((BitmapDrawable) cover.getDrawable()).getBitmap()));
        }
    }

    @Test
    public void tapOnACategoryShowsItsTenTemplates() {
        Category_Wise_Thumbnail_Images templates = openCategory(1);
        assertEquals(Arrays.asList("a1.jpg", "a2.jpg", "a3.jpg", "a4.jpg", "a5.jpg", "a6.jpg", "a7.jpg", "a8.jpg", "a9.jpg", "a10.jpg"),
                templates.imageList);
        RecyclerView grid = (RecyclerView) templates.findViewById(R.id.imageview);
        assertEquals(10, grid.getAdapter().getItemCount());
        // Each grid cell's item view is the ImageView itself.
        ImageView first = (ImageView) grid.findViewHolderForAdapterPosition(0).itemView;
        waitFor(() -> first.getDrawable() != null);
        assertEquals(centre(Support.asset("a1.jpg")), centre(((BitmapDrawable) first.getDrawable()).getBitmap()));
    }

    @Test
    public void tapOnATemplateOpensTheEditorWithItsUri() {
        Category_Wise_Thumbnail_Images templates = openCategory(5);
        // Category 5 is Dogs, and position 6 is its seventh template, f7.png.
        tap((RecyclerView) templates.findViewById(R.id.imageview), 6);
        Intent started = shadowOf(templates).getNextStartedActivity();
        assertEquals(CreateThumbnail.class.getName(), started.getComponent().getClassName());
        assertEquals("file:///android_asset/f7.png", started.getStringExtra("Uri"));
    }

    @Test
    public void liningAndPatternEachOpenTheirOwnTemplates() {
        // Categories 12 and 14 start at l1.jpg and o1.jpg.
        assertEquals("l1.jpg", openCategory(12).imageList.get(0));
        assertEquals("o1.jpg", openCategory(14).imageList.get(0));
    }
}

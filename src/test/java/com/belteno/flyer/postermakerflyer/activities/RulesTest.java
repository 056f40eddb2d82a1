/*
 * Checks rules behind the editor that need little or no screen: how decode sample sizes are
 * chosen, how ViewChanger measures angles, and how fonts map back to their list positions. It also
 * checks the neutral and end values of the adjustment bar, and how compressImage turns a picture
 * by its EXIF orientation. Checks that need no layout use an editor that is built but never
 * created.
 */
package com.belteno.flyer.postermakerflyer.activities;

import static com.belteno.flyer.postermakerflyer.activities.Support.tap;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ExifInterface;

import com.belteno.flyer.postermakerflyer.models.FontFamilyModel;
import com.belteno.flyer.postermakerflyer.utils.FontClass;
import com.belteno.flyer.postermakerflyer.utils.ViewChanger;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h800dp")
public class RulesTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    static CreateThumbnail unopenedEditor() {
        // buildActivity without setup runs none of the lifecycle, so only methods that need no
        // layout are called on this editor; the Uri extra names a1.jpg.
        return Robolectric.buildActivity(CreateThumbnail.class, new Intent().putExtra("Uri", "file:///android_asset/a1.jpg")).get();
    }

    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        // Only outWidth and outHeight are filled, as a bounds-only decode would leave them.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return unopenedEditor().calculateInSampleSize(options, reqWidth, reqHeight);
    }

    @Test
    public void sampleSizeKeepsTheDecodedPixelsWithinTwiceTheTarget() {
        // 600x400 already fits within 612x816, so there is no subsampling.
        assertEquals(1, sampleSize(600, 400, 612, 816));
        // 4000/612 and 3000/459 both round to 7, and 4000x3000/49, about 245,000 pixels, is within
        // 2x612x459 = 561,816.
        assertEquals(7, sampleSize(4000, 3000, 612, 459));
        // The smaller rounded ratio is 2, and the loop raises it until 4000x1000/9 fits 2x(612x459).
        assertEquals(3, sampleSize(4000, 1000, 612, 459));
    }

    @Test
    public void angleIsMeasuredFromTheSecondPointWithinZeroTo360() {
        // The first point is taken relative to the second, with y growing downwards: right is 0,
        // down is 90, left is 180, and up-right, -45 from atan2, wraps to 315.
        assertEquals(0f, ViewChanger.getAngle(10, 5, 0, 5), 0.001f);
        assertEquals(90f, ViewChanger.getAngle(0, 10, 0, 0), 0.001f);
        assertEquals(180f, ViewChanger.getAngle(-3, 0, 0, 0), 0.001f);
        assertEquals(315f, ViewChanger.getAngle(1, -1, 0, 0), 0.001f);
    }

    @Test
    public void actualPosFindsEveryFontOfTheListAndNoOther() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<FontFamilyModel> fonts = FontClass.fontList(context);
        assertEquals(27, fonts.size());
        for (int i = 0; i < fonts.size(); i++) {
            // Every typeface maps back to its own index, and the family name labels a failure.
            assertEquals(fonts.get(i).getFontfamily(), i, FontClass.getActualPos(fonts.get(i).getTypeface(), context));
        }
        // A typeface outside the list gives -1.
        assertEquals(-1, FontClass.getActualPos(Typeface.DEFAULT, context));
    }

    @Test
    public void adjustmentBarPlacesEachValueAndReadsItBack() {
        CreateThumbnail editor = Support.openEditor(0, 0);
        // Opens the adjustment tabs. Each tab sets the shared seekbar to its neutral value, then
        // the bar is released at 0 to drive that tab's field to its low end.
        editor.main_settingbt.performClick();
        int[] positions = {0, 1, 2, 3, 4};
        int[] neutral = {50, 50, 50, 25, 100};
        for (int i = 0; i < positions.length; i++) {
            tap(editor.settingview, positions[i]);
            assertEquals(neutral[i], editor.settingSeekbar.getProgress());
            EditorImageTest.release(editor.settingSeekbar, 0);
        }
        // These are the values each field takes at progress 0.
        assertEquals(-1f, editor.PROGRESS_BRIGHTNESS, 0.001f);
        assertEquals(-4f, editor.PROGRESS_SHARPNESS, 0.001f);
        assertEquals(0f, editor.PROGRESS_SATURATION, 0.001f);
        assertEquals(0f, editor.PROGRESS_CONTRAST, 0.001f);
        assertEquals(0.3f, editor.PROGRESS_VIGNETTE, 0.001f);
        // The bar at 100 on tab 3 gives contrast 4, and returning to tab 3 from tab 1 restores 100
        // instead of the neutral 25.
        tap(editor.settingview, 3);
        EditorImageTest.release(editor.settingSeekbar, 100);
        tap(editor.settingview, 1);
        tap(editor.settingview, 3);
        assertEquals(100, editor.settingSeekbar.getProgress());
        assertEquals(4f, editor.PROGRESS_CONTRAST, 0.001f);
    }

    /** A 200x100 picture, red on its left half and blue on its right, as a camera turned it. */
    static Bitmap compressed(CreateThumbnail editor, int orientation) throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        // One file per orientation keeps the cases apart.
        File file = new File(editor.getCacheDir(), "turned" + orientation + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Orientation 0 writes no EXIF tag, so the upright case reads a file without one.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return editor.compressImage(file.getPath());
    }

    @Test
    public void compressImageTurnsThePictureByItsExifOrientation() throws Exception {
        CreateThumbnail editor = unopenedEditor();
        Bitmap upright = compressed(editor, 0);
        assertEquals(200, upright.getWidth());
        // assertNear allows 8 units per channel for JPEG loss.
        Support.assertNear(Color.RED, upright.getPixel(20, 50));
        // Turned 90 degrees clockwise, the red left half becomes the top half of a 100x200
        // picture.
        Bitmap quarter = compressed(editor, ExifInterface.ORIENTATION_ROTATE_90);
        assertEquals(100, quarter.getWidth());
        assertEquals(200, quarter.getHeight());
        Support.assertNear(Color.RED, quarter.getPixel(50, 20));
        // At 180 degrees the left half is blue, and at 270 the top half is blue.
        Bitmap half = compressed(editor, ExifInterface.ORIENTATION_ROTATE_180);
        assertEquals(200, half.getWidth());
        Support.assertNear(Color.BLUE, half.getPixel(20, 50));
        Bitmap threeQuarters = compressed(editor, ExifInterface.ORIENTATION_ROTATE_270);
        assertEquals(100, threeQuarters.getWidth());
        Support.assertNear(Color.BLUE, threeQuarters.getPixel(50, 20));
    }
}

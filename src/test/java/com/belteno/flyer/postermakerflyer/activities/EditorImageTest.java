/*
 * Drives the CreateThumbnail editor, which Support.openEditor opens, under Robolectric at a fixed
 * 320dp by 800dp screen. Native graphics mode gives the bitmaps real pixels. Each test presses the
 * editor's buttons and lists, then checks which bitmap object each ImageView shows, how the
 * overlays are laid out, and what ends up in the save folder. The helpers wrap the common steps:
 * adding a sticker, releasing a seek bar, making a plain picture, and choosing gallery or camera
 * from the image dialog.
 */
package com.belteno.flyer.postermakerflyer.activities;

import static com.belteno.flyer.postermakerflyer.activities.Support.asset;
import static com.belteno.flyer.postermakerflyer.activities.Support.centre;
import static com.belteno.flyer.postermakerflyer.activities.Support.drag;
import static com.belteno.flyer.postermakerflyer.activities.Support.idle;
import static com.belteno.flyer.postermakerflyer.activities.Support.openEditor;
import static com.belteno.flyer.postermakerflyer.activities.Support.shown;
import static com.belteno.flyer.postermakerflyer.activities.Support.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.utils.Constains;
import com.belteno.flyer.postermakerflyer.utils.ViewChanger;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h800dp")
public class EditorImageTest {

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance. Without tearDown, its caches and pending loads
        // would carry from one test into the next.
        Glide.tearDown();
    }

    /**
     * Opens the sticker list and taps the given row, then returns the last entry of viewsList,
     * which the tests take as the overlay just added.
     */
    static ImageView addSticker(CreateThumbnail editor, int position) {
        editor.main_watermarkbt.performClick();
        tap(editor.watermarkview, position);
        return (ImageView) editor.viewsList.get(editor.viewsList.size() - 1);
    }

    static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone fires only onProgressChanged. Code that runs when the finger lifts
        // needs onStopTrackingTouch, which a real drag would call, so the test calls it by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static Bitmap picture(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single colour, so the centre pixel stays predictable after scaling or JPEG coding.
        picture.eraseColor(Color.BLUE);
        return picture;
    }

    static Intent chooseFromDialog(CreateThumbnail editor, int button) {
        editor.maing_gallarybit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(button).performClick();
        // Runs the queued work before the started intent is read.
        idle();
        // Returns the picker or camera request that the test later answers with receiveResult.
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void stickerIsAddedDraggedFadedAndTinted() {
        CreateThumbnail editor = openEditor(0, 0);
        ImageView sticker = addSticker(editor, 2);
        // The list holds 60 stickers. The next assertions check that the new overlay sits in
        // customFrame and that row 2 shows the asset img3.png, judged by the centre pixel.
        assertEquals(60, editor.watermarkview.getAdapter().getItemCount());
        assertSame(editor.customFrame, sticker.getParent());
        assertEquals(centre(asset("img3.png")), centre(shown(sticker)));

        // A drag by 40 and 30 must leave the margins at exactly those amounts, so the sticker
        // starts at margin 0.
        drag(sticker, 100, 100, 40, 30);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sticker.getLayoutParams();
        assertEquals(40, params.leftMargin);
        assertEquals(30, params.topMargin);

        editor.watermarkopacity.setProgress(100);
        // Progress maps straight onto alpha: 100 gives an alpha of 100 out of 255, not full
        // opacity.
        assertEquals(100, Color.alpha(centre(shown(sticker))));

        Bitmap source = editor.tempBitmap;
        editor.colorpicker.performClick();
        Support.pickColour(90);
        // Tinting makes a new bitmap of the same width, shows it, and puts it into tempBitmap in
        // place of the old one.
        assertNotSame(source, shown(sticker));
        assertSame(editor.tempBitmap, shown(sticker));
        assertEquals(source.getWidth(), editor.tempBitmap.getWidth());
    }

    @Test
    public void pictureFromTheGalleryOrTheCameraBecomesAnOverlay() throws Exception {
        CreateThumbnail editor = openEditor(0, 0);
        Intent pick = chooseFromDialog(editor, R.id.gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The test writes an 800x600 JPEG itself and answers the picker with that file's URI.
        File picked = new File(editor.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            picture(800, 600).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        // compressImage fits it into 612x816.
        Bitmap overlay = shown((ImageView) editor.viewsList.get(0));
        // Scaling 800x600 by 612/800 gives 612 by 459 (600 × 0.765 = 459), which keeps the 4:3
        // ratio.
        assertEquals(612, overlay.getWidth());
        assertEquals(459, overlay.getHeight());
        // The comparison is near rather than exact, since JPEG coding shifts colours slightly.
        Support.assertNear(Color.BLUE, centre(overlay));

        Intent shot = chooseFromDialog(editor, R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera intent names the URI the camera should write to. The test plays the camera by
        // writing a JPEG through that URI.
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = editor.getContentResolver().openOutputStream(output)) {
            picture(300, 400).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A camera answer carries no data; the editor has to find the picture through the file it
        // named.
        shadowOf(editor).receiveResult(shot, Activity.RESULT_OK, null);
        idle();
        assertEquals(2, editor.viewsList.size());
        // A 300x400 picture already fits within 612x816, so it keeps its width of 300.
        assertEquals(300, shown((ImageView) editor.viewsList.get(1)).getWidth());
    }

    @Test
    public void cancelledCameraShotLeavesNoFile() throws Exception {
        CreateThumbnail editor = openEditor(0, 0);
        Intent shot = chooseFromDialog(editor, R.id.camera);
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Opening and closing the stream shows that the file exists before the cancel arrives.
        editor.getContentResolver().openInputStream(output).close();
        shadowOf(editor).receiveResult(shot, Activity.RESULT_CANCELED, null);
        idle();
        // After the cancel the file must be gone, so opening the same URI throws.
        assertThrows(Exception.class, () -> editor.getContentResolver().openInputStream(output));
        assertEquals(0, editor.viewsList.size());
    }

    @Test
    public void pickerAnswerWithoutAPictureOrForAnotherRequestAddsNothing() {
        CreateThumbnail editor = openEditor(0, 0);
        Intent pick = chooseFromDialog(editor, R.id.gallery);
        // An OK answer whose intent carries no data URI.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent());
        // A direct answer under Constains.EASY_IMAGE_CODE with a URI that points to no file.
        // Neither this answer nor the one above may add an overlay.
        editor.onActivityResult(Constains.EASY_IMAGE_CODE, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///nowhere.jpg")));
        idle();
        assertEquals(0, editor.viewsList.size());
    }

    @Test
    public void filterListFiltersTheBaseAndPositionZeroRestoresIt() {
        CreateThumbnail editor = openEditor(0, 0);
        editor.maint_filterbt.performClick();
        assertEquals(36, editor.filterview.getAdapter().getItemCount());
        // The list holds 36 filters, and row 0 holds filterbitmap itself.
        assertSame(editor.filterbitmap, editor.filerBitmapList.get(0));
        // Row 3 puts a new bitmap of the original's width into the base view. Only object identity
        // and size are checked, not pixels.
        tap(editor.filterview, 3);
        Bitmap filtered = shown(editor.baseImage);
        assertNotSame(editor.bitmap, filtered);
        assertEquals(editor.bitmap.getWidth(), filtered.getWidth());
        // Releasing the strength bar at 40 filters again into yet another bitmap.
        release(editor.filterseekbar, 40);
        assertNotSame(filtered, shown(editor.baseImage));
        tap(editor.filterview, 0);
        // Row 0 restores the very same bitmap object, not a copy.
        assertSame(editor.bitmap, shown(editor.baseImage));
    }

    @Test
    public void effectBlendsOverTheBaseOrTheSelectedSticker() {
        CreateThumbnail editor = openEditor(0, 0);
        editor.main_effectbt.performClick();
        // The list holds 30 effects. Row 2 blends into a new base bitmap, and releasing the bar
        // blends again.
        assertEquals(30, editor.effectview.getAdapter().getItemCount());
        tap(editor.effectview, 2);
        Bitmap blended = shown(editor.baseImage);
        assertNotSame(editor.bitmap, blended);
        release(editor.effectseekbar, 80);
        assertNotSame(blended, shown(editor.baseImage));

        // Once a sticker is selected, effects go to it instead. The sticker gets a new bitmap, the
        // base keeps the bitmap it showed, and row 0 brings tempBitmap back.
        ImageView sticker = addSticker(editor, 0);
        Bitmap base = shown(editor.baseImage);
        editor.main_effectbt.performClick();
        tap(editor.effectview, 2);
        assertNotSame(editor.tempBitmap, shown(sticker));
        assertSame(base, shown(editor.baseImage));
        tap(editor.effectview, 0);
        assertSame(editor.tempBitmap, shown(sticker));
    }

    @Test
    public void adjustmentsChangeTheBaseOrTheStickerAndRotationsTurnIt() {
        CreateThumbnail editor = openEditor(0, 0);
        editor.main_settingbt.performClick();
        // The list holds 8 adjustments. No row is tapped before the release, so the bar drives the
        // adjustment active when the list opens, which the next check shows to be brightness.
        assertEquals(8, editor.settingview.getAdapter().getItemCount());
        release(editor.settingSeekbar, 75);
        assertEquals(0.5f, editor.PROGRESS_BRIGHTNESS, 0.001f);
        assertNotSame(editor.bitmap, shown(editor.baseImage));

        ImageView sticker = addSticker(editor, 0);
        editor.main_settingbt.performClick();
        // Row 7 turns the sticker and the selection frame together, so the frame stays around the
        // sticker.
        tap(editor.settingview, 7);
        // The rotations are checked after setProgress alone, so they follow onProgressChanged. The
        // expected angles are whole degrees: 25 gives 90, 50 gives 180, and 1 gives 3 rather than
        // 3.6.
        editor.settingSeekbar.setProgress(25);
        assertEquals(90f, sticker.getRotation(), 0.001f);
        assertEquals(90f, editor.selectorImage.getRotation(), 0.001f);
        tap(editor.settingview, 5);
        editor.settingSeekbar.setProgress(50);
        assertEquals(180f, sticker.getRotationX(), 0.001f);
        tap(editor.settingview, 6);
        editor.settingSeekbar.setProgress(1);
        assertEquals(3f, sticker.getRotationY(), 0.001f);

        Bitmap base = shown(editor.baseImage);
        tap(editor.settingview, 2);
        // Row 2 released at 0 on the selected sticker gives the sticker a new bitmap and leaves
        // the base as it was.
        release(editor.settingSeekbar, 0);
        assertNotSame(editor.tempBitmap, shown(sticker));
        assertSame(base, shown(editor.baseImage));
    }

    @Test
    public void frameHandlesRotateResizeAndDeleteTheOverlay() {
        CreateThumbnail editor = openEditor(0, 0);
        ImageView sticker = addSticker(editor, 0);
        // The sticker's centre in its parent's coordinates. Width and height are ints, so the
        // halves are whole pixels.
        float cx = sticker.getX() + sticker.getWidth() / 2;
        float cy = sticker.getY() + sticker.getHeight() / 2;
        // A quarter turn about the overlay's centre, from its right to below it.
        float x = ViewChanger.leftInRoot(editor.selectorImage) + cx;
        float y = ViewChanger.topInRoot(editor.selectorImage) + cy;
        // The drag starts 50 right of the centre and moves by (-50, 50), ending 50 below it.
        // Screen y grows downward, so that quarter turn reads as +90 degrees.
        drag(editor.rottageimage, x + 50, y, -50, 50);
        assertEquals(90f, sticker.getRotation(), 0.001f);
        assertEquals(90f, editor.selectorImage.getRotation(), 0.001f);

        // Drawn 30 pixels farther from the centre, both sides grow by 30.
        int width = sticker.getWidth();
        // The zoom handle is measured from customFrame, while the rotate handle above is measured
        // from selectorImage.
        x = ViewChanger.leftInRoot(editor.customFrame) + cx;
        y = ViewChanger.topInRoot(editor.customFrame) + cy;
        drag(editor.zoom, x + 50, y, 30, 0);
        assertEquals(width + 30, sticker.getLayoutParams().width);
        assertEquals(width + 30, sticker.getLayoutParams().height);

        // A touch on the close handle with no movement is enough to delete the overlay.
        drag(editor.closeimg, 0, 0, 0, 0);
        assertNull(sticker.getParent());
        assertEquals(0, editor.viewsList.size());
        // -1 marks that no overlay is selected.
        assertEquals(-1, editor.curentIndex);
    }

    @Test
    public void saveWritesThePosterAsAJpegAndOpensTheGallery() {
        CreateThumbnail editor = openEditor(1, 2);
        shadowOf(editor).clickMenuItem(R.id.save);
        // The save folder must hold exactly one file, so it has to start empty in each test.
        File[] saved = new File(Constains.getRootPath(editor)).listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap poster = BitmapFactory.decodeFile(saved[0].getPath(), options);
        // outMimeType reports the encoding that was read from the file's contents, not from its
        // name.
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(240, poster.getWidth());
        assertEquals(320, poster.getHeight());
        Support.assertNear(centre(asset("a3.jpg")), centre(poster));
        // The first broadcast asks the media scanner to index the new file under its file URI.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        // After saving, the editor opens My_Gallery and finishes itself.
        assertEquals(My_Gallery.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void upLeavesWithoutSaving() {
        CreateThumbnail editor = openEditor(0, 0);
        addSticker(editor, 0);
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
        // The folder must exist and be empty. If it were missing, listFiles would return null and
        // this line would throw.
        assertEquals(0, new File(Constains.getRootPath(editor)).listFiles().length);
    }
}

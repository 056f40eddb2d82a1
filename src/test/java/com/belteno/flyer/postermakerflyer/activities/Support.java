package com.belteno.flyer.postermakerflyer.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.utils.Constains;
import com.flask.colorpicker.ColorPickerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would: taps, drags and waits for the loads that Glide runs on its own
 * threads.
 */
public class Support {

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs what the main thread has due, layout passes among them. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** GPUImage refuses to start on a device without GL ES 2. */
    public static void declareGlEs2() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    public static void tap(RecyclerView view, int position) {
        view.scrollToPosition(position);
        idle();
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the editor as a tap on the category's template does, and waits for its lists. */
    public static CreateThumbnail openEditor(int category, int template) {
        declareGlEs2();
        // Each test has a data folder of its own, while FileProvider keeps the first one it saw.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Category_Wise_Thumbnail_Images templates = start(Category_Wise_Thumbnail_Images.class,
                new Intent().putExtra(Category_Wise_Thumbnail_Images.CATEGORY_INDEX, category));
        tap((RecyclerView) templates.findViewById(R.id.imageview), template);
        final CreateThumbnail editor = start(CreateThumbnail.class, shadowOf(templates).getNextStartedActivity());
        waitFor(() -> editor.effectsAdapter != null);
        return editor;
    }

    /** A finger put down at (x, y) on the screen, moved by (dx, dy) and lifted. */
    public static void drag(View view, float x, float y, float dx, float dy) {
        long t = 1000;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    public static Bitmap asset(String name) {
        return Constains.getBitmapFromAsset(RuntimeEnvironment.getApplication(), name);
    }

    public static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    public static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The first view of the given type in the tree under root, or null. */
    public static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types a text into the entry box and places it with the tick. */
    public static TextView addText(CreateThumbnail editor, String text) {
        editor.addText.performClick();
        editor.ettext.setText(text);
        shadowOf(editor).clickMenuItem(R.id.addfont);
        idle();
        return (TextView) editor.viewsList.get(editor.viewsList.size() - 1);
    }

    /** Picks a colour on the latest colour dialog, by a touch on the wheel's rim, and sets it. */
    public static void pickColour(float angle) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        float r = wheel.getWidth() / 2f - 2;
        long t = 1000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                wheel.getWidth() / 2f + r * (float) Math.cos(Math.toRadians(angle)),
                wheel.getHeight() / 2f + r * (float) Math.sin(Math.toRadians(angle)), 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** JPEG keeps a colour only within a few units per channel. */
    public static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 8);
        }
    }
}

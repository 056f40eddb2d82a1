package com.belteno.flyer.postermakerflyer.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.utils.Constains;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
}

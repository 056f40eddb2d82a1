package com.belteno.flyer.postermakerflyer.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class ViewChanger {

    /**
     * Scales by screen density, so 10dp at density 2.0 gives 20px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    /**
     * Sums getLeft() up the parent chain to give the x offset inside the root view. The view must
     * sit below its root view.
     */
    public static int leftInRoot(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        return leftInRoot((View) view.getParent()) + view.getLeft();

    }

    /**
     * The same walk as leftInRoot, summing getTop() for the y offset.
     */
    public static int topInRoot(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        }

        return topInRoot((View) (view.getParent())) + view.getTop();
    }

    // Angle in degrees in [0, 360) of the vector from (x2, y2) to (x1, y1)
    public static float getAngle(double x1, double y1, double x2, double y2) {
        float degrees = (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
        // Negative atan2 results wrap around, so -45 becomes 315.
        return degrees < 0.0f ? degrees + 360.0f : degrees;
    }

}

/*
 * A FrameLayout measured as a square: onMeasure hands the width spec to FrameLayout for both axes,
 * so the parent's width constraint sets the height too. The three constructors only forward to
 * FrameLayout.
 */
package com.belteno.flyer.postermakerflyer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }
}

package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the colour picker library's wheel, which no registry here serves. It draws density
 * rings of colour dots, white at the centre and full saturation at the rim, hue by angle; a touch
 * picks the dot nearest to it.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER
    }

    final int density;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int selectedColor = Color.WHITE;
    OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density) {
        super(context);
        this.density = Math.max(2, density);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    int dotCount(int ring) {
        return Math.max(1, ring * 6);
    }

    int colorAt(int ring, int dot) {
        float hue = 360.0f * dot / dotCount(ring);
        return Color.HSVToColor(new float[]{hue, ring / (float) (density - 1), 1.0f});
    }

    float radius() {
        return Math.min(getWidth(), getHeight()) / 2.0f;
    }

    /** The distance of the outer ring's dots from the centre; drawing and touch share it. */
    float rimDistance() {
        return radius() * (density - 1) / density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = rimDistance();
        for (int ring = 0; ring < density; ring++) {
            // Dots grow towards the rim, like petals.
            float dotRadius = radius() / density * (0.3f + 0.4f * ring / (density - 1));
            for (int dot = 0; dot < dotCount(ring); dot++) {
                double angle = Math.toRadians(360.0 * dot / dotCount(ring));
                float distance = r * ring / (density - 1);
                paint.setColor(colorAt(ring, dot));
                canvas.drawCircle(getWidth() / 2.0f + (float) (distance * Math.cos(angle)),
                        getHeight() / 2.0f + (float) (distance * Math.sin(angle)), dotRadius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2.0f;
        float dy = event.getY() - getHeight() / 2.0f;
        float r = rimDistance();
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / r * (density - 1)));
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360.0) % 360.0;
        int dot = (int) Math.round(angle / 360.0 * dotCount(ring)) % dotCount(ring);
        selectedColor = colorAt(ring, dot);
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
        return true;
    }
}

package com.flask.colorpicker;

/**
 * Part of the stand-in for the colour picker library, which no registry here serves.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}

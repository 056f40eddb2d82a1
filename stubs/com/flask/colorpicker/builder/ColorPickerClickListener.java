package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Part of the stand-in for the colour picker library, which no registry here serves.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}

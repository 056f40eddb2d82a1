/*
 * Pairs a font family's label with its loaded Typeface. It has plain getters and setters with no
 * checks, and both fields are null until set.
 */
package com.belteno.flyer.postermakerflyer.models;

import android.graphics.Typeface;

public class FontFamilyModel {
    String fontfamily;
    Typeface typeface;

    public String getFontfamily() {
        return fontfamily;
    }

    public void setFontfamily(String fontfamily) {
        this.fontfamily = fontfamily;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}

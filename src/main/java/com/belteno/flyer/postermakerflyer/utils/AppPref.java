package com.belteno.flyer.postermakerflyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The highlighted row of the font list, kept in SharedPreferences. -1 means no font is
 * highlighted.
 */
public class AppPref {
    static final String PREF_NAME = "AppPref";
    static final String FONT_POSITION = "font_position";

    static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setFontPosition(Context context, int position) {
        getPref(context).edit().putInt(FONT_POSITION, position).apply();
    }

    public static int getFontPositon(Context context) {
        return getPref(context).getInt(FONT_POSITION, -1);
    }
}

package com.belteno.flyer.postermakerflyer.utils;

import android.content.Context;

/**
 * Held by Gallery_Adapter, which loads its pictures through Glide.
 */
public class ImageLoading {
    Context context;

    public ImageLoading(Context context) {
        this.context = context;
    }
}

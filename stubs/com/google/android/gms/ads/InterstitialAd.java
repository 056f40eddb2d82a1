package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's interstitial, which no registry here serves: it shows no ad and
 * reaches no network.
 */
public class InterstitialAd {
    final Context context;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void show() {
        Log.d("InterstitialAd", "no ad in this build");
    }
}

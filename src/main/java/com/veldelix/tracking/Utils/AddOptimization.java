package com.veldelix.tracking.Utils;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Preloads the Facebook Audience Network interstitial.
 */
public class AddOptimization {
    private static Context context;
    private static InterstitialAd interstitialAd;

    public AddOptimization(Context context) {
        AddOptimization.context = context;
    }

    public static void loadADAudiounce() {
        interstitialAd = new InterstitialAd(context, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.loadAd();
    }
}

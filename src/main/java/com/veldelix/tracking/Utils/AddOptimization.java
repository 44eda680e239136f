package com.veldelix.tracking.Utils;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Preloads the Facebook Audience Network interstitial. It keeps the application context, so the
 * static fields hold no finished activity.
 */
public class AddOptimization {
    private static Context context;
    private static InterstitialAd interstitialAd;

    public AddOptimization(Context context) {
        AddOptimization.context = context.getApplicationContext();
    }

    public static void loadADAudience() {
        interstitialAd = new InterstitialAd(context, CommonUtilities.BG_Interstitial_KEY);
        interstitialAd.loadAd();
    }
}

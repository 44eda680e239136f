// Stand-in for the AdMob SDK of Google Play services (stubs/): no ad network is reached here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.post(() -> {
            loaded = AdRequest.fill;
            AdRequest.answer(listener);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Reports the ad opened, then closed. */
    public void show() {
        AdRequest.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}

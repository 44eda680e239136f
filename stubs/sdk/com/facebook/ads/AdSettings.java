// Stand-in for the Facebook Audience Network SDK (stubs/): no ad network is reached here.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdSettings {
    /** Whether loads fill; off by default, as with no network reachable. Only a test sets it. */
    public static boolean fill;

    public static void addTestDevice(String deviceIdHash) {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Answers a load later on the main looper, as the SDK does. */
    static void answer(Ad ad, AdListener listener) {
        post(() -> {
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError(1001, "No fill"));
            }
        });
    }
}

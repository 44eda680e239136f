// Stand-in for the StartApp SDK (stubs/): no ad network is reached here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** Whether loads fill; off by default, as with no network reachable. Only a test sets it. */
    public static boolean fill;

    public static void init(Context context, String appId, boolean returnAds) {
    }
}

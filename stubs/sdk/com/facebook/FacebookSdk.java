// Stand-in for the Facebook SDK (stubs/): no ad network is reached here.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}

// Stand-in for the Facebook SDK (stubs/): no ad network is reached here.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}

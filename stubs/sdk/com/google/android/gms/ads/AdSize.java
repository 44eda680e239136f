// Stand-in for the AdMob SDK of Google Play services (stubs/): no ad network is reached here.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}

// Stand-in for the Facebook Audience Network SDK (stubs/): no ad network is reached here.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}

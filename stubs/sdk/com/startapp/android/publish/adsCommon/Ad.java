// Stand-in for the StartApp SDK (stubs/): no ad network is reached here.
package com.startapp.android.publish.adsCommon;

public class Ad {
}

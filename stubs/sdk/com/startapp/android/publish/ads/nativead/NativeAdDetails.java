// Stand-in for the StartApp SDK (stubs/): no ad network is reached here.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

public class NativeAdDetails {
    private final Bitmap imageBitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);

    NativeAdDetails() {
        imageBitmap.eraseColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void sendImpression(Context context) {
        Log.i("StartApp", "impression sent");
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }
}

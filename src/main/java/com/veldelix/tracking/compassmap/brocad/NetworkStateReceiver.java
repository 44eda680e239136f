/*
 * Reacts to each broadcast it receives by asking NetworkUtil for the current connectivity type and
 * showing a short toast when it is mobile or Wi-Fi; the intent itself is never read.
 */
package com.veldelix.tracking.compassmap.brocad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Class implements receiver, which listen all action about access online.
 */
public class NetworkStateReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context,  Intent intent) {
        int type = NetworkUtil.getConnectivityStatus(context);

        // Any other type shows nothing, and both connected branches show the same text.
        if (type == NetworkUtil.TYPE_MOBILE) {
            Toast.makeText(context, "Network turn on", Toast.LENGTH_SHORT).show();

        } else if (type == NetworkUtil.TYPE_WIFI) {
            Toast.makeText(context, "Network turn on", Toast.LENGTH_SHORT).show();

        }
    }
}

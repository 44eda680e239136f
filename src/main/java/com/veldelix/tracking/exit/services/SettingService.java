/*
 * A started service that refuses binding, because onBind returns null.
 */
package com.veldelix.tracking.exit.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SettingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

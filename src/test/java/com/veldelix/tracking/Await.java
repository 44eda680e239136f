package com.veldelix.tracking;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the main looper run while other threads work, until the condition holds or time is up. */
final class Await {
    static boolean until(BooleanSupplier condition, int millis) throws InterruptedException {
        for (int waited = 0; !condition.getAsBoolean() && waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}

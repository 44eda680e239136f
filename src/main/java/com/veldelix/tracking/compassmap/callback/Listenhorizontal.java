/*
 * Pairs two no-argument callbacks, onScreenUp and onScreenDown, for implementers to receive.
 */
package com.veldelix.tracking.compassmap.callback;

public interface Listenhorizontal {
    void onScreenUp();

    void onScreenDown();
}

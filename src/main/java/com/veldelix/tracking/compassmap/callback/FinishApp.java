/*
 * Declares one no-argument callback, exit, with no return value.
 */
package com.veldelix.tracking.compassmap.callback;

public interface FinishApp {
    void exit();
}

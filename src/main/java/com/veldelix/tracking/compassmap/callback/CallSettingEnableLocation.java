/*
 * Declares one no-argument callback, settingLocation, with no return value.
 */
package com.veldelix.tracking.compassmap.callback;

public interface CallSettingEnableLocation {
    void settingLocation();
}

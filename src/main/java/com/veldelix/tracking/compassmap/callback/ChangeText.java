/*
 * Three void callbacks: one takes two doubles, one a double, one a float.
 */
package com.veldelix.tracking.compassmap.callback;

public interface ChangeText {

    void updateRoll(double x, double y);

    void updateMagnetich(double x);

    void changeCoordinate(float v);
}

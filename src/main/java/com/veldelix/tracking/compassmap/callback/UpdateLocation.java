/*
 * Receives a location string; GetLocationAsyntask passes it resolved address text or "Wait...".
 */
package com.veldelix.tracking.compassmap.callback;

public interface UpdateLocation {
    void updateData(String location);
}

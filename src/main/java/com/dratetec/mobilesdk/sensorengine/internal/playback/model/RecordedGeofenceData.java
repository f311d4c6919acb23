/*
 * Wraps the request id of one geofence, checked for null at construction, and exposes it through
 * RequestIdentifiable. Equality and hashing follow the id string alone.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;


import app.sensor.RequestIdentifiable;
import app.sensor.SensorHelpers;

public final class RecordedGeofenceData implements RequestIdentifiable {

    private final String requestId;

    public RecordedGeofenceData(String requestId) {
        SensorHelpers.checkParameterNotNull(requestId, "requestId");
        this.requestId = requestId;
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }

    public String toString() {
        return new StringBuilder("RecordedGeofenceData(requestId=").append(this.requestId).append(')').toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordedGeofenceData)) {
            return false;
        }
        return SensorHelpers.equalsNullable(this.requestId, ((RecordedGeofenceData) other).requestId);
    }

    public int hashCode() {
        // Consistent with equals: two instances with equal ids give the same hash, since both use
        // only requestId.
        return this.requestId.hashCode();
    }
}

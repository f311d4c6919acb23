package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

/**
 * A geofence as a geofencing event reports it; the request id carries the encoded GeofenceId.
 */
public interface OsGeofence {
    String getRequestId();
}

package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation;

import java.util.List;

/**
 * A geofencing event as the detector sees it. The error code is only meaningful when hasError is
 * true; the geofence list and the location may be null.
 */
public interface OsGeofencingEvent {
    int getErrorCode();

    int getGeofenceTransition();

    boolean getHasError();

    List<OsGeofence> getTriggeringGeofences();

    OsLocation getTriggeringLocation();
}

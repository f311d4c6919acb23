package com.talvario.mobilesdk.drivedetector.internal.geofence.repository;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceType;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Geofence storage keyed by GeofenceType. The readers return flows, while remove and update are
 * suspend functions.
 */
public interface GeofenceRepository {
    Flow get(GeofenceType geofenceType);

    Flow getAll();

    Object remove(GeofenceType geofenceType, Continuation<? super Unit> continuation);

    Object update(Geofence geofence, Continuation<? super Unit> continuation);
}

/*
 * Declares the geofence store keyed by GeofenceType: observe one geofence or the full list as
 * Flows, update a geofence, or remove the one of a given type. The update and remove methods are
 * suspend functions seen from Java as taking a Continuation and returning Object.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence.repository;

import kotlin.Unit;

import java.util.List;

import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceType;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface GeofenceRepository {
    /**
     * Flow of the geofence for one type; what it emits when no geofence of that type exists is
     * left to the implementation.
     */
    Flow<Geofence> get(GeofenceType geofenceType);

    Flow<List<Geofence>> getAll();

    Object remove(GeofenceType geofenceType, Continuation<? super Unit> continuation);

    Object update(Geofence geofence, Continuation<? super Unit> continuation);
}

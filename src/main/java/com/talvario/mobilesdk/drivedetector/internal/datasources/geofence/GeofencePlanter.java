/*
 * Contract for placing and removing geofences as Kotlin suspend functions, each taking a
 * Continuation. A geofence is placed from a full Geofence value but removed only by its
 * GeofenceType.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceType;

import kotlin.coroutines.Continuation;

public interface GeofencePlanter {
    Object plant(Geofence geofence, Continuation<? super Unit> continuation);

    Object remove(GeofenceType geofenceType, Continuation<? super Unit> continuation);
}

/*
 * Manages geofences: the suspending methods plant a given geofence, or clear or replant the
 * geofences of one type, and three flows stream all geofences, the parked one and the user one;
 * each Object-returning method takes a Continuation, which is how a Kotlin suspend call looks from
 * Java.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface GeofenceManager {
    Object clear(GeofenceType geofenceType, Continuation<? super Unit> continuation);

    Flow<List<Geofence>> getAllGeofences();

    Flow<Geofence> getParkedGeofence();

    Flow<Geofence> getUserGeofence();

    Object plant(Geofence geofence, Continuation<? super Unit> continuation);

    Object replant(GeofenceType geofenceType, Continuation<? super Unit> continuation);
}

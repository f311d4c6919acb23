/*
 * Declares the contract for a tracker that publishes a boolean dirty flag and is told about
 * geofence and lifecycle events (planted, plant error, cleared, error event, detecting stage
 * start, deinitialized). Each event method is a Kotlin suspend function, so from Java it takes a
 * Continuation and returns Object.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceErrorEvent;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DirtyGeofenceTracker {
    /**
     * Observers collect this Flow to follow the flag as it changes; the event methods below are
     * the inputs that may change it.
     */
    Flow<Boolean> isDirty();

    Object onDeinitialized(Continuation<? super Unit> continuation);

    Object onDetectingStageStart(Continuation<? super Unit> continuation);

    Object onGeofenceCleared(Continuation<? super Unit> continuation);

    Object onGeofenceErrorEvent(GeofenceErrorEvent geofenceErrorEvent, Continuation<? super Unit> continuation);

    Object onGeofencePlantError(Continuation<? super Unit> continuation);

    Object onGeofencePlanted(Continuation<? super Unit> continuation);
}

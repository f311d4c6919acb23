/*
 * Declares persistent storage for one boolean dirty flag: a Flow to observe it and a suspend
 * setter to write it.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.repository;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DirtyGeofenceTrackerRepository {
    Flow<Boolean> isDirty();

    Object setDirty(boolean dirty, Continuation<? super Unit> continuation);
}

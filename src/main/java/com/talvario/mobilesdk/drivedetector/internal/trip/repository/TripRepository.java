package com.talvario.mobilesdk.drivedetector.internal.trip.repository;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.trip.Trip;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TripRepository {
    /**
     * Writes are suspending calls that take a Continuation; reads return a Flow rather than a
     * snapshot.
     */
    Object update(Trip trip, Continuation<? super Unit> continuation);

    Object purge_8Mi8wO0(long now, long maxAge, Continuation<? super Unit> continuation);

    Flow getRecent(long since);

    Flow getAll();
}

package com.talvario.mobilesdk.drivedetector.internal.trip.repository;

import U4.r_2;

import com.talvario.mobilesdk.drivedetector.internal.trip.Trip;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TripRepository {
    /**
     * Writes are suspending calls that take a Continuation; reads return a Flow rather than a
     * snapshot.
     */
    Object update(Trip trip, Continuation<? super r_2> continuation);

    Object purge_8Mi8wO0(long now, long maxAge, Continuation<? super r_2> continuation);

    Flow getRecent(long since);

    Flow getAll();
}

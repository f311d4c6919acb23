/*
 * Declares the trip table operations: two Flow reads and two suspending writes, with a long cutoff
 * passed to getRecent and purge.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.persistence.model.TripEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TripDao {

    Flow<List<TripEntity>> getAll() ;

    Flow<List<TripEntity>> getRecent(long tripDateCutoff);

    /**
     * The Continuation parameter and Object return are how Kotlin suspend functions appear from
     * Java: the call either suspends or completes with Unit.
     */
    Object upsert(TripEntity trip,  Continuation<? super Unit> continuation);

    Object purge(long tripDateCutoff, Continuation<? super Unit> continuation);

}

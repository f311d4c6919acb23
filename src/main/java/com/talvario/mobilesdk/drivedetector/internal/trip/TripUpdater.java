/*
 * Declares one Kotlin suspend-style run operation that takes a Continuation and completes with
 * Unit.
 */
package com.talvario.mobilesdk.drivedetector.internal.trip;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface TripUpdater {
   Object run(Continuation<? super Unit> continuation);
}

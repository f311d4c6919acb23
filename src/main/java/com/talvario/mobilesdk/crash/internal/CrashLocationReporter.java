/*
 * Kotlin suspend-style contract for reporting a location for one InternalCrash; the Continuation
 * receives Unit when the report completes.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.model.LatLng;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface CrashLocationReporter {

    Object reportLocation(InternalCrash crash, LatLng location, Continuation<? super Unit> continuation);
}

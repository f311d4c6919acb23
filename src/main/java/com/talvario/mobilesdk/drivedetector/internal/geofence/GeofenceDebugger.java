/*
 * Declares one suspending run step that completes with Unit.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface GeofenceDebugger {
    Object run(Continuation<? super Unit> continuation);
}

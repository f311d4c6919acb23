/*
 * Declares non-suspending request and cancel calls, plus run(), a Kotlin suspend function taking a
 * Continuation.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface InstantGeofence {
    void cancelInstantGeofence();

    void requestInstantGeofence();

    Object run(Continuation<? super Unit> continuation);
}

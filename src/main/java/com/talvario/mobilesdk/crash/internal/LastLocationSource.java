/*
 * Suspending lookup of the last known position, seen from Java as a method taking a Continuation.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.model.LatLng;

import kotlin.coroutines.Continuation;

public interface LastLocationSource {
    Object getLastLocation(Continuation<? super LatLng> continuation);
}

package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence;

import U4.r_2;

import kotlin.coroutines.Continuation;

/**
 * Both plant and remove suspend, so callers must be inside a coroutine.
 */
public interface InstantGeofencePlanter {
    Object plant(Continuation<? super r_2> continuation);

    Object remove(Continuation<? super r_2> continuation);
}

package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence;

import U4.r_2;

import kotlin.coroutines.Continuation;

public interface InstantGeofence {
    void cancelInstantGeofence();

    void requestInstantGeofence();

    /**
     * Only run suspends. Request and cancel take no Continuation, so they cannot suspend.
     */
    Object run(Continuation<? super r_2> continuation);
}

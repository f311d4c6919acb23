package com.talvario.mobilesdk.fgs.internal.instanttriggers;

import U4.r_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

public interface InstantTriggers {
    void cancelInstantTriggers();

    h_2 getInstantTriggers();

    void requestInstantTriggers();

    /**
     * Only run suspends. Request and cancel take no Continuation, so they cannot suspend.
     */
    Object run(Continuation<? super r_2> continuation);
}

package com.talvario.mobilesdk.fgs.internal.instanttriggers;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface InstantTriggers {
    void cancelInstantTriggers();

    Flow getInstantTriggers();

    void requestInstantTriggers();

    /**
     * Only run suspends. Request and cancel take no Continuation, so they cannot suspend.
     */
    Object run(Continuation<? super Unit> continuation);
}

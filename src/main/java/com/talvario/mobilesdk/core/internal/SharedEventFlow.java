package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.N_2;
import kotlinx.coroutines.flow.P_2;
import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class SharedEventFlow implements EventFlowSource, EventEmitter {
    private final N_2 eventFlow;

    public SharedEventFlow() {
        this.eventFlow = kotlinx.coroutines.flow.k_2.b(0, 0, null, 7);
    }

    // Read-only view of the shared flow.
    @Override
    public Flow getEventFlow() {
        return new P_2(eventFlow);
    }

    @Override
    public final Object emit(AuthUserProfile completion, Continuation<? super Unit> authUserProfileContinuation) {
        Object emit = eventFlow.emit(completion, authUserProfileContinuation);
        // The suspension marker must be passed back so the caller waits. Any other result is
        // replaced with r_2.a.
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        } else {
            return Unit.INSTANCE;
        }
    }
}

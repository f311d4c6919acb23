/*
 * Bridges emitters and observers of AuthUserProfile through one shared flow with no replay and no
 * buffer. emit suspends until current collectors take the value, and when none are collecting the
 * value is dropped. getEventFlow gives observers the stream without emit access.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class SharedEventFlow implements EventFlowSource<AuthUserProfile>, EventEmitter {
    private final MutableSharedFlow eventFlow;

    public SharedEventFlow() {
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    // Read-only view of the shared flow.
    @Override
    public Flow<AuthUserProfile> getEventFlow() {
        return FlowKt.asSharedFlow(eventFlow);
    }

    @Override
    public final Object emit(AuthUserProfile completion, Continuation<? super Unit> authUserProfileContinuation) {
        Object emit = eventFlow.emit(completion, authUserProfileContinuation);
        // The suspension marker is passed back untouched so the caller's coroutine resumes once
        // delivery finishes, and any other result becomes Unit.
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        } else {
            return Unit.INSTANCE;
        }
    }
}

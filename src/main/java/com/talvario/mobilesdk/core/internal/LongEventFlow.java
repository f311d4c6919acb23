/*
 * Carries long time values from emit to collectors of observeSession through one shared flow,
 * which getEventFlow also exposes in its mutable form. emit never suspends, so it can be called
 * from non-coroutine code.
 */
package com.talvario.mobilesdk.core.internal;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.Flow;

public final class LongEventFlow implements SessionStore, SessionFlowSource {
    // Buffers one value; when full, the oldest one is dropped.
    private final MutableSharedFlow eventFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);



    @Override
    public Flow observeSession() {
        return eventFlow;
    }

    @Override
    public void emit(long time) {
        // The boolean result of tryEmit is ignored, and with no collector active the value is not
        // kept, since the flow replays nothing.
        eventFlow.tryEmit(time);
    }

    public final MutableSharedFlow getEventFlow() {
        return this.eventFlow;
    }
}

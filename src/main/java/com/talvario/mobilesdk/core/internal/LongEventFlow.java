package com.talvario.mobilesdk.core.internal;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.N_2;
import kotlinx.coroutines.flow.Flow;

public final class LongEventFlow implements SessionStore, SessionFlowSource {
    // Buffers one value; when full, the oldest one is dropped.
    private final N_2 eventFlow = kotlinx.coroutines.flow.k_2.b(0, 1, BufferOverflow.DROP_OLDEST, 1);



    /**
     * Returns the same mutable object as getEventFlow, not a read-only wrapper.
     */
    @Override
    public Flow observeSession() {
        return eventFlow;
    }

    /**
     * Never waits, because a full buffer drops its oldest value. A burst of calls leaves only the
     * latest time.
     */
    @Override
    public void emit(long time) {
        eventFlow.tryEmit(time);
    }

    public final N_2 getEventFlow() {
        return this.eventFlow;
    }
}

/*
 * Holds the current tag connection state in a coroutine state flow that starts as DISCONNECTED;
 * update replaces the value and getState exposes it to collectors.
 */
package com.talvario.sdk.internal.tag;

import com.talvario.sdk.TagConnectionState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TagConnectionFlowImpl implements TagConnectionFlow {

    private final MutableStateFlow<TagConnectionState> state = StateFlowKt.MutableStateFlow(TagConnectionState.DISCONNECTED);
    /**
     * Read-only view over the same flow, so callers of getState can observe the state but not set
     * it.
     */
    private final StateFlow<TagConnectionState> stateFlow =
            (StateFlow<TagConnectionState>) FlowKt.asStateFlow(state);

    @Override
    public StateFlow<TagConnectionState> getState() {
        return stateFlow;
    }

    @Override
    public void update(TagConnectionState newState) {
        MutableStateFlow<TagConnectionState> flow = this.state;
        TagConnectionState current;
        // retry until the new state is set atomically
        do {
            // compareAndSet fails only if another thread changed the value since this read, and
            // the loop then rereads, so newState is always set in the end; a value equal to the
            // current one emits nothing new to collectors.
            current = flow.getValue();
        } while (!flow.compareAndSet(current, newState));
    }

}

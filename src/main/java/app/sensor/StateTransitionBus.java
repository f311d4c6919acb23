/*
 * In-memory broadcast of state transitions: subscribe publishes into a shared flow, and observe
 * hands out that flow with consecutive duplicates removed.
 */
package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.FlowKt;

public final class StateTransitionBus implements FlowSource2 {
    public final Flow<StateTransition> stateFlow;
    public final MutableSharedFlow<StateTransition> stateChannel;

    public StateTransitionBus() {
        super();
        // No replay and one extra slot dropping the oldest, so tryEmit never suspends or fails;
        // collectors that join later miss earlier transitions, and with no collectors the value is
        // lost.
        final MutableSharedFlow<StateTransition> stateChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        this.stateChannel = stateChannel;
        this.stateFlow = FlowKt.distinctUntilChanged(this.stateChannel);
    }

    @Override
    public void subscribe(final StateTransition stateTransition) {
        SensorHelpers.checkParameterNotNull(stateTransition, "stateTransition");
        this.stateChannel.tryEmit(stateTransition);
    }

    @Override
    public Flow<StateTransition> observe() {
        return this.stateFlow;
    }
}

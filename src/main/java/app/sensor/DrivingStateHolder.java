/*
 * Keeps the latest driving state in a state flow that starts at NOT_DRIVING. register replaces the
 * value, and getFlow exposes a read-only view, so a collector sees the current state first and
 * then each change.
 */
package app.sensor;

import app.events.ListenerRegistry;

import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Holds current driving state and exposes it as a flow
 * @property state The current driving state
 */
public final class DrivingStateHolder implements ListenerRegistry, FlowSource3  {
    public final kotlinx.coroutines.flow.MutableStateFlow state;

    @Override
    public final void register(@NotNull DrivingState state) {
        SensorHelpers.checkParameterNotNull(state, "state");
        this.state.setValue(state);
    }

    @Override
    @NotNull
    public final Flow getFlow() {
        return kotlinx.coroutines.flow.FlowKt.asStateFlow(this.state);
    }

    public DrivingStateHolder() {
        // Seeding with NOT_DRIVING means the flow always has a value, even before any register
        // call.
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(DrivingState.NOT_DRIVING);

        this.state = stateFlow;
    }
}

package app.sensor;

import app.events.EngineStatus;
import app.events.HardBrakeEvent2;
import com.dratetec.mobilesdk.sensorengine.internal.EventEmitter;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * Passes hard-brake events on to collectors of eventFlow, and keeps the active flag in a state
 * flow.
 */
public final class EventDispatcher implements EngineStatus, FlowProvider, Listener {
    public final CoroutineScope coroutineScope;
    public final kotlinx.coroutines.flow.MutableSharedFlow eventChannel;
    public final kotlinx.coroutines.flow.P_2 eventFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;
    public final kotlinx.coroutines.flow.Q_2 stateFlowReadOnly;

    @Override
    public final Flow getObserveActive() {
        return this.eventFlow;
    }

    @Override
    public final void accept(HardBrakeEvent2 event) {
        SensorHelpers.checkParameterNotNull(event, "event");
        // Each event is emitted from its own coroutine in coroutineScope, so accept returns
        // without waiting for collectors.
        FlowUtils.launch(this.coroutineScope, null, null, new EventEmitter(this, event, null), 3);
    }

    @Override
    public final void setActive(boolean active) {
        this.stateFlow.setValue(Boolean.valueOf(active));
    }

    public EventDispatcher(CoroutineScope coroutineScope) {
        SensorHelpers.checkParameterNotNull(coroutineScope, "coroutineScope");
        this.coroutineScope = coroutineScope;
        this.eventChannel = kotlinx.coroutines.flow.k_2.b(0, 0, null, 7);
        this.eventFlow = new kotlinx.coroutines.flow.P_2(this.eventChannel);
        // The state stays null until setActive is first called.
        this.stateFlow = kotlinx.coroutines.flow.k_2.c(null);
        this.stateFlowReadOnly = new kotlinx.coroutines.flow.Q_2(this.stateFlow);
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow getActiveState() {
        return this.stateFlowReadOnly;
    }
}

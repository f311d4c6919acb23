/*
 * Turns each hard-brake event passed to accept into a coroutine in the injected scope, which runs
 * an EventEmitter for that event. Observers read events through observeActive and an on/off state
 * through getFlow. Both are read-only views of mutable flows that only this class writes.
 */
package app.sensor;

import app.events.EngineStatus;
import app.events.SensorEngineHardBrakeEvent;
import com.dratetec.mobilesdk.sensorengine.internal.EventEmitter;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EventDispatcher implements EngineStatus, FlowProvider, Listener {
    public final CoroutineScope coroutineScope;
    public final kotlinx.coroutines.flow.MutableSharedFlow eventChannel;
    public final kotlinx.coroutines.flow.SharedFlow eventFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;
    public final kotlinx.coroutines.flow.StateFlow stateFlowReadOnly;

    @Override
    public final Flow observeActive() {
        return this.eventFlow;
    }

    @Override
    public final void accept(SensorEngineHardBrakeEvent event) {
        SensorHelpers.checkParameterNotNull(event, "event");
        // Launching instead of emitting inline keeps accept from blocking; because the event flow
        // has no replay and no buffer, an emission waits until every current subscriber has taken
        // it, and one made with no subscribers is lost.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventEmitter(this, event, null));
    }

    @Override
    public final void setActive(boolean active) {
        this.stateFlow.setValue(Boolean.valueOf(active));
    }

    public EventDispatcher(CoroutineScope coroutineScope) {
        SensorHelpers.checkParameterNotNull(coroutineScope, "coroutineScope");
        this.coroutineScope = coroutineScope;
        this.eventChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.eventFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.eventChannel);
        // The state starts as null, so collectors see null until setActive is first called;
        // setting the same value again is not delivered a second time, since StateFlow skips equal
        // values.
        this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.stateFlowReadOnly = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.stateFlow);
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow getFlow() {
        return this.stateFlowReadOnly;
    }
}

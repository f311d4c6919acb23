/*
 * Keeps a keyed map of debug values and a stream of event strings, and publishes each change
 * through shared flows. Every write to the map re-emits the whole map on stateFlow, and each event
 * goes straight to eventFlow. Callers see both only as read-only flows.
 */
package app.sensor;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class DebugInfoStore implements DashboardPositiveClickListener, DebugInfoPublisher {
    /**
     * The map is insertion-ordered, so emitted maps list keys in the order they were first added.
     * A put for an existing key keeps that key's place.
     */
    public final LinkedHashMap state = new LinkedHashMap();
    public final MutableSharedFlow stateFlow;
    public final MutableSharedFlow eventFlow;

    public DebugInfoStore() {
        // With replay 1 and DROP_OLDEST, tryEmit never fails: the oldest value is dropped, and a
        // new subscriber first receives only the most recent map or event.
        BufferOverflow bufferOverflow = BufferOverflow.DROP_OLDEST;
        this.stateFlow = SharedFlowKt.MutableSharedFlow(1, 0, bufferOverflow);
        this.eventFlow = SharedFlowKt.MutableSharedFlow(1, 0, bufferOverflow);
    }

    @Override
    public final void recordEvent(String str) {
        SensorHelpers.checkParameterNotNull(str, "event");
        this.eventFlow.tryEmit(str);
    }

    @Override
    public final void recordAll(Map values) {
        SensorHelpers.checkParameterNotNull(values, "map");
        for (Object item : values.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            this.state.put(entry.getKey(), entry.getValue());
        }
        // The map is emitted once after all entries are merged, not once per entry. An empty input
        // map still causes one emission.
        this.stateFlow.tryEmit(this.state);
    }

    @Override
    public final void recordValue(String str, Object obj) {
        SensorHelpers.checkParameterNotNull(str, "key");
        SensorHelpers.checkParameterNotNull(obj, "value");
        this.state.put(str, obj);
        this.stateFlow.tryEmit(this.state);
    }

    @Override
    public final void discard(String str) {
        SensorHelpers.checkParameterNotNull(str, "key");
        LinkedHashMap linkedHashMap = this.state;
        // Removing a key that is absent still triggers an emission.
        linkedHashMap.remove(str);
        this.stateFlow.tryEmit(linkedHashMap);
    }

    @Override
    public final Flow events() {
        MutableSharedFlow mutableSharedFlow = this.eventFlow;
        return FlowKt.asSharedFlow(mutableSharedFlow);
    }

    @Override
    public final Flow getState() {
        MutableSharedFlow mutableSharedFlow = this.stateFlow;
        return FlowKt.asSharedFlow(mutableSharedFlow);
    }
}

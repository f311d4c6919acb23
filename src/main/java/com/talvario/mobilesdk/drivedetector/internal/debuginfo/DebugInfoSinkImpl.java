/*
 * Keeps debug information in two flows: a state flow holding a read-only key-to-value map, and a
 * shared flow of events. Writers change the map only through compare-and-set loops, so each
 * concurrent addState or removeState call retries from the latest map instead of overwriting
 * another call's change. Readers get read-only views of both flows.
 */
package com.talvario.mobilesdk.drivedetector.internal.debuginfo;

import com.talvario.mobilesdk.drivedetector.tminternal.DebugInfoSource;

import kotlin.collections.ArraysKt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DebugInfoSinkImpl implements DebugInfoSink, DebugInfoSource {
    private final MutableStateFlow _state = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    /**
     * With no replay, events pushed while nobody collects are lost. With a buffer of 128 and
     * DROP_OLDEST, a collector that falls further behind loses the oldest buffered event.
     */
    private final MutableSharedFlow _events = SharedFlowKt.MutableSharedFlow(0, 128, BufferOverflow.DROP_OLDEST);

    @Override
    public void addState(Map<String, ? extends Object> state) {
        MutableStateFlow stateFlow = _state;
        Object current;
        // Retry until the merged map replaces an unchanged snapshot
        while (!stateFlow.compareAndSet(current = stateFlow.getValue(), MapsKt.plus((Map) current, state))) {}
    }

    @Override
    public Flow getEvents() {
        MutableSharedFlow events = _events;
        return FlowKt.asSharedFlow(events);
    }

    @Override
    public Flow getState() {
        MutableStateFlow stateFlow = _state;
        return FlowKt.asStateFlow(stateFlow);
    }

    @Override
    public void pushEvent(Object event) {
        // With DROP_OLDEST the buffer never refuses an event, so this call does not suspend or
        // block.
        _events.tryEmit(event);
    }

    @Override
    public void removeState(String... keys) {
        MutableStateFlow stateFlow = _state;
        Object current;
        LinkedHashMap updated;
        // Retry until the reduced map replaces an unchanged snapshot
        do {
            current = stateFlow.getValue();
            updated = (LinkedHashMap) MapsKt.toMutableMap((Map) current);
            Collection keySet = (Collection) updated.keySet();
            // With no keys the map is copied unchanged, and a state flow does not emit a value
            // equal to its current one, so collectors see no update.
            if (keys.length != 0) {
                keySet.removeAll((Collection) ArraysKt.asList(keys));
            }
        } while (!stateFlow.compareAndSet(current, MapsKt.optimizeReadOnlyMap(updated)));
    }
}

package com.talvario.mobilesdk.drivedetector.internal.debuginfo;

import com.talvario.mobilesdk.drivedetector.tminternal.DebugInfoSource;

import f5.a_2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.P_2;
import kotlinx.coroutines.flow.Q_2;
import kotlinx.coroutines.flow.k_2;

/**
 * addState and removeState retry compare-and-set on a fresh snapshot, so concurrent writers don't
 * drop each other's changes.
 */
public final class DebugInfoSinkImpl implements DebugInfoSink, DebugInfoSource {
    private final MutableStateFlow _state = k_2.c(MapsKt.emptyMap());
    private final MutableSharedFlow _events = k_2.b(0, 128, BufferOverflow.DROP_OLDEST, 1);

    @Override
    public void addState(Map<String, ? extends Object> state) {
        MutableStateFlow stateFlow = _state;
        Object current;
        // Retry until the merged map replaces an unchanged snapshot
        while (!stateFlow.compareAndSet(current = stateFlow.getValue(), MapsKt.c0((Map) current, state))) {}
    }

    @Override
    public Flow getEvents() {
        MutableSharedFlow events = _events;
        return new P_2(events);
    }

    @Override
    public Flow getState() {
        MutableStateFlow stateFlow = _state;
        return new Q_2(stateFlow);
    }

    @Override
    public void pushEvent(Object event) {
        // tryEmit never suspends. If it cannot accept the event it returns false, the event is
        // lost and the caller gets no signal.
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
            updated = MapsKt.i0((Map) current);
            Collection keySet = (Collection) updated.keySet();
            // With an empty keys array nothing is removed, but the loop still runs and a map is
            // set.
            if (keys.length != 0) {
                keySet.removeAll((Collection) a_2.L0(keys));
            }
        } while (!stateFlow.compareAndSet(current, MapsKt.b0(updated)));
    }
}

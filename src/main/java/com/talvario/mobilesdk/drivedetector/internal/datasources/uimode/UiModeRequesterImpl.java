/*
 * Turns a flow of integer UI mode values from a UiModeWrapper into timestamped UiModeOsEvent
 * records on an EventSink. run subscribes to the wrapper's flow and stays inside collect until
 * that flow ends or the coroutine is cancelled. It pushes one event per value, stamped with the
 * time read from the TimeProvider when that value arrives.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uimode;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.event.UiModeOsEvent;
import com.talvario.mobilesdk.drivedetector.internal.util.TimeProviderExtKt;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class UiModeRequesterImpl implements UiModeRequester {
    private final TimeProvider timeProvider;
    private final EventSink eventSink;
    private final UiModeWrapper uiModeWrapper;

    public UiModeRequesterImpl(TimeProvider timeProvider, EventSink eventSink, UiModeWrapper uiModeWrapper) {
        this.timeProvider = timeProvider;
        this.eventSink = eventSink;
        this.uiModeWrapper = uiModeWrapper;
    }

    @Override
    public Object run(Continuation<? super Unit> continuation) {
        // Forward every observed UI mode to the event sink
        Object result = uiModeWrapper.observeUiMode().collect(new FlowCollector() {
            @Override
            public Object emit(Object value, Continuation continuation) {
                // Bridge from the untyped collector interface. Each value must be a Number;
                // anything else makes the cast throw ClassCastException, which ends the
                // collection.
                return emit(((Number) value).intValue(), continuation);
            }

            public final Object emit(int uiMode, Continuation<? super Unit> continuation) {
                // The push runs inside emit, so the next value is not taken until the sink call
                // returns.
                eventSink.push(new UiModeOsEvent(TimeProviderExtKt.now(timeProvider), uiMode));
                return Unit.INSTANCE;
            }
        }, continuation);
        // Hand suspension back to the caller
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}

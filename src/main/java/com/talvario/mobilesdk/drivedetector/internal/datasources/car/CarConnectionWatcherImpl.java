/*
 * Collects the wrapper's car connection type flow. For each reported integer it builds a
 * CarConnectionOsEvent stamped with the current time and pushes it to the event sink. It then
 * sends a diagnostic form of that event, built with the age formatter, to the diagnostic sink. run
 * stays suspended for as long as the flow keeps emitting.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters.CarConnectionDiagnosticExtKt;
import com.talvario.mobilesdk.drivedetector.internal.event.CarConnectionOsEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.util.TimeProviderExtKt;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class CarConnectionWatcherImpl implements CarConnectionWatcher {
    private final AgeFormatter ageFormatter;
    private final CarConnectionWrapper carConnectionWrapper;
    private final DiagnosticEventSink diagnosticEventSink;
    private final EventSink eventSink;
    private final TimeProvider timeProvider;

    // Forwards each reported car connection type as an OS event and a diagnostic event.
    private final class ConnectionTypeCollector implements FlowCollector {
        ConnectionTypeCollector() {
        }

        @Override
        public Object emit(Object value, Continuation continuation) {
            // The flow delivers boxed values, and unboxing through Number hands the work to the
            // int overload.
            return emit(((Number) value).intValue(), continuation);
        }

        public final Object emit(int i, Continuation<? super Unit> continuation) {
            CarConnectionOsEvent carConnectionOsEvent = new CarConnectionOsEvent(TimeProviderExtKt.now(CarConnectionWatcherImpl.this.timeProvider), i);
            // The plain event is pushed before the diagnostic push starts, so the event sink has
            // it even if the diagnostic push suspends or throws.
            CarConnectionWatcherImpl.this.eventSink.push(carConnectionOsEvent);
            Object pushEvent = CarConnectionWatcherImpl.this.diagnosticEventSink.pushEvent(CarConnectionDiagnosticExtKt.toDiagnostic(carConnectionOsEvent, CarConnectionWatcherImpl.this.ageFormatter), continuation);
            // If the diagnostic sink suspends, the marker is passed up so the collector resumes
            // later; otherwise emission ends at once with Unit.
            if (pushEvent == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return pushEvent;
            }
            return Unit.INSTANCE;
        }
    }

    public CarConnectionWatcherImpl(CarConnectionWrapper carConnectionWrapper, TimeProvider timeProvider, EventSink eventSink, DiagnosticEventSink diagnosticEventSink, AgeFormatter ageFormatter) {
        this.carConnectionWrapper = carConnectionWrapper;
        this.timeProvider = timeProvider;
        this.eventSink = eventSink;
        this.diagnosticEventSink = diagnosticEventSink;
        this.ageFormatter = ageFormatter;
    }

    @Override
    public Object run(Continuation<? super Unit> continuation) {
        Object collect = this.carConnectionWrapper.getConnectionType().collect(new ConnectionTypeCollector(), continuation);
        // The whole collection follows the same rule: a suspended collect hands back the marker,
        // and any other result is replaced with Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}

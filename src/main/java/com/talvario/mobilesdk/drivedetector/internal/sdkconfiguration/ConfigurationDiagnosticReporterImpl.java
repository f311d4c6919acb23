/*
 * Reports the SDK's effective configuration to the diagnostics sink each time it changes. run
 * collects the configuration flow through distinctUntilChanged, so a map equal to the previous one
 * produces no event. For each new map the collector reads the current time once, converts every
 * value to its string form, copies the result into a read-only map and pushes a
 * ConfigUpdatedEvent. Suspension markers from the sink and from collect are returned unchanged so
 * the calling coroutine can resume.
 */
package com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.ConfigUpdatedEvent;
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ConfigurationDiagnosticReporterImpl implements ConfigurationReporter {
    private final CmtDriveDetectorSdkConfiguration cmtDriveDetectorSdkConfiguration;
    private final DiagnosticEventSink diagnosticEventSink;
    private final TimeProvider timeProvider;

    public ConfigurationDiagnosticReporterImpl(CmtDriveDetectorSdkConfiguration cmtDriveDetectorSdkConfiguration, DiagnosticEventSink diagnosticEventSink, TimeProvider timeProvider) {
        Intrinsics.checkNotNullParameter(cmtDriveDetectorSdkConfiguration, "cmtDriveDetectorSdkConfiguration");
        Intrinsics.checkNotNullParameter(diagnosticEventSink, "diagnosticEventSink");
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        this.cmtDriveDetectorSdkConfiguration = cmtDriveDetectorSdkConfiguration;
        this.diagnosticEventSink = diagnosticEventSink;
        this.timeProvider = timeProvider;
    }

    /**
     * Returns the suspension marker when collect suspends and Unit once it returns normally, so
     * callers must treat the result as a suspend-function result.
     */
    @Override
    public Object run(Continuation<? super Unit> continuation) {
        // Each effective configuration is pushed as a diagnostic event with its values as strings.
        Object collect = FlowKt.distinctUntilChanged(this.cmtDriveDetectorSdkConfiguration.getEffectiveConfig()).collect(new FlowCollector() {
            public final Object emit(Map<String, ? extends Object> map, Continuation<? super Unit> collectorContinuation) {
                DiagnosticEventSink diagnosticEventSink = ConfigurationDiagnosticReporterImpl.this.diagnosticEventSink;
                TimeProvider timeProvider = ConfigurationDiagnosticReporterImpl.this.timeProvider;
                // The timestamp is taken before the map is converted, once per emitted
                // configuration.
                Long l = new Long(timeProvider.systemMillis());

                // Sized from the incoming map's entry count so every entry fits without a resize;
                // the linked map keeps the source iteration order.
                LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(map.size()));

                for (Map.Entry entry : map.entrySet()) {
                    // toString is called on every value, so each value must be non-null; keys are
                    // copied as they are.
                    linkedHashMap.put(entry.getKey(), entry.getValue().toString());
                }

                // An empty configuration still yields an event, carrying an empty map.
                Map immutableMap = MapsKt.toMap(linkedHashMap);
                Object diagnosticEvent = diagnosticEventSink.pushEvent(new ConfigUpdatedEvent(l, (Map) immutableMap), collectorContinuation);
                if (diagnosticEvent == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return diagnosticEvent;
                }
                return Unit.INSTANCE;
            }

            @Override
            public Object emit(Object value, Continuation collectorContinuation) {
                return emit((Map<String, ? extends Object>) value, (Continuation<? super Unit>) collectorContinuation);
            }
        }, continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Creates DetectingDiagnosticsReporterImpl objects for Dagger. Four providers are stored at
 * construction. On each get call, every provider is asked for a value, the value is cast to the
 * type the constructor expects, and all four are passed on through newInstance. The providers are
 * untyped, so one bound to the wrong type fails with ClassCastException only when get runs.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateRunner;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;

public final class DetectingDiagnosticsReporterImpl_Factory implements Factory<DetectingDiagnosticsReporterImpl> {
    private final Provider eventSourceProvider;

    private final Provider stateRunnerProvider;
    private final Provider diagnosticEventSinkProvider;
    private final Provider ageFormatterProvider;

    /**
     * Argument order matches newInstance: event source, state runner, diagnostic sink, age
     * formatter.
     */
    public DetectingDiagnosticsReporterImpl_Factory(Provider eventSourceProvider, Provider stateRunnerProvider, Provider diagnosticEventSinkProvider2, Provider ageFormatterProvider) {
        this.eventSourceProvider = eventSourceProvider;
        this.stateRunnerProvider = stateRunnerProvider;
        this.diagnosticEventSinkProvider = diagnosticEventSinkProvider2;
        this.ageFormatterProvider = ageFormatterProvider;
    }

    public static DetectingDiagnosticsReporterImpl_Factory create(Provider eventSourceProvider, Provider stateRunnerProvider, Provider diagnosticEventSinkProvider2, Provider ageFormatterProvider) {
        return new DetectingDiagnosticsReporterImpl_Factory(eventSourceProvider, stateRunnerProvider, diagnosticEventSinkProvider2, ageFormatterProvider);
    }

    /**
     * Builds an instance directly from dependencies that are already resolved; get delegates here
     * after resolving its providers.
     */
    public static DetectingDiagnosticsReporterImpl newInstance(EventSource eventSource, StateRunner stateRunner, DiagnosticEventSink diagnosticEventSink, AgeFormatter ageFormatter) {
        return new DetectingDiagnosticsReporterImpl(eventSource, stateRunner, diagnosticEventSink, ageFormatter);
    }

    @Override
    public DetectingDiagnosticsReporterImpl get() {
        return newInstance((EventSource) this.eventSourceProvider.get(), (StateRunner) this.stateRunnerProvider.get(), (DiagnosticEventSink) this.diagnosticEventSinkProvider.get(), (AgeFormatter) this.ageFormatterProvider.get());
    }
}

/*
 * Dagger factory that builds a WakeupDiagnosticReporterImpl from a diagnostic event sink and an
 * age formatter, each obtained from its own provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.wakeup;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;

public final class WakeupDiagnosticReporterImpl_Factory implements Factory {
    private final Provider ageFormatterProvider;
    private final Provider diagnosticEventSinkProvider;

    public WakeupDiagnosticReporterImpl_Factory(Provider diagnosticEventSinkProvider, Provider ageFormatterProvider) {
        this.diagnosticEventSinkProvider = diagnosticEventSinkProvider;
        this.ageFormatterProvider = ageFormatterProvider;
    }

    public static WakeupDiagnosticReporterImpl_Factory create(Provider diagnosticEventSinkProvider, Provider ageFormatterProvider) {
        return new WakeupDiagnosticReporterImpl_Factory(diagnosticEventSinkProvider, ageFormatterProvider);
    }

    /**
     * Static so that code already holding both dependencies can build the reporter without going
     * through providers.
     */
    public static WakeupDiagnosticReporterImpl newInstance(DiagnosticEventSink diagnosticEventSink, AgeFormatter ageFormatter) {
        return new WakeupDiagnosticReporterImpl(diagnosticEventSink, ageFormatter);
    }

    @Override
    public WakeupDiagnosticReporterImpl get() {
        // Each call asks both providers again and constructs a new reporter; whether the sink or
        // formatter is shared between reporters depends on the providers.
        return newInstance((DiagnosticEventSink) this.diagnosticEventSinkProvider.get(), (AgeFormatter) this.ageFormatterProvider.get());
    }
}

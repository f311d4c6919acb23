/*
 * Supplies the ExternalEventRecorder taken from the SensorEngine that its provider returns,
 * through SensorEngineModule.COMPANION.provideExternalDiagnosticsSink, and rejects a null
 * recorder. Each get() asks the engine provider again, so the recorder comes from whichever engine
 * that provider hands out.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.events.ExternalEventRecorder;
import app.events.SensorEngine;

public final class SensorEngineModule_Companion_ProvideExternalDiagnosticsSinkFactory implements Factory<ExternalEventRecorder> {
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideExternalDiagnosticsSinkFactory(Provider<SensorEngine> sensorEngineProvider) {
        this.sensorEngineProvider = sensorEngineProvider;
    }

    @Override
    public ExternalEventRecorder get() {
        return provideExternalDiagnosticsSink(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideExternalDiagnosticsSinkFactory create(Provider<SensorEngine> sensorEngineProvider) {
        return new SensorEngineModule_Companion_ProvideExternalDiagnosticsSinkFactory(sensorEngineProvider);
    }

    public static ExternalEventRecorder provideExternalDiagnosticsSink(SensorEngine sensorEngine) {
        ExternalEventRecorder recorder = SensorEngineModule.COMPANION.provideExternalDiagnosticsSink(sensorEngine);
        // If getRecorder() returns null, it shows up here as a NullPointerException rather than
        // later at a caller.
        Preconditions.checkNotNullFromProvides(recorder);
        return recorder;
    }
}

package com.talvario.sdk.internal.di;

import F4.c_2;

import T4.a_2;

import app.work.state.f_2;

import app.events.ExternalEventRecorder;
import app.events.SensorEngine;

/**
 * Exposes the engine's recorder as ExternalEventRecorder. Each get() asks the held source for a
 * SensorEngine again, so that source decides which engine the recorder comes from.
 */
public final class SensorEngineModule_Companion_ProvideExternalDiagnosticsSinkFactory implements c_2<ExternalEventRecorder> {
    private final a_2<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideExternalDiagnosticsSinkFactory(a_2<SensorEngine> sensorEngineProvider) {
        this.sensorEngineProvider = sensorEngineProvider;
    }

    @Override
    public ExternalEventRecorder get() {
        return provideExternalDiagnosticsSink(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideExternalDiagnosticsSinkFactory create(a_2<SensorEngine> sensorEngineProvider) {
        return new SensorEngineModule_Companion_ProvideExternalDiagnosticsSinkFactory(sensorEngineProvider);
    }

    /**
     * get() routes through here, so both paths behave the same.
     */
    public static ExternalEventRecorder provideExternalDiagnosticsSink(SensorEngine sensorEngine) {
        ExternalEventRecorder recorder = SensorEngineModule.COMPANION.provideExternalDiagnosticsSink(sensorEngine);
        f_2.y(recorder);
        return recorder;
    }
}

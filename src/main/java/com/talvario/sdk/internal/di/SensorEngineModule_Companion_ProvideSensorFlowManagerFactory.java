package com.talvario.sdk.internal.di;

import F4.c_2;

import T4.a_2;

import app.work.state.f_2;

import app.events.ForceUploader;
import app.events.SensorEngine;

/**
 * Exposes the engine's uploader as ForceUploader. The class name mirrors the companion method, not
 * the type.
 */
public final class SensorEngineModule_Companion_ProvideSensorFlowManagerFactory implements c_2<ForceUploader> {
    private final a_2<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorFlowManagerFactory(a_2<SensorEngine> sensorEngineProvider) {
        this.sensorEngineProvider = sensorEngineProvider;
    }

    @Override
    public ForceUploader get() {
        // A SensorEngine is fetched on every call, so nothing here ties two results to one engine.
        return provideSensorFlowManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorFlowManagerFactory create(a_2<SensorEngine> sensorEngineProvider) {
        return new SensorEngineModule_Companion_ProvideSensorFlowManagerFactory(sensorEngineProvider);
    }

    public static ForceUploader provideSensorFlowManager(SensorEngine sensorEngine) {
        ForceUploader uploader = SensorEngineModule.COMPANION.provideSensorFlowManager(sensorEngine);
        f_2.y(uploader);
        return uploader;
    }
}

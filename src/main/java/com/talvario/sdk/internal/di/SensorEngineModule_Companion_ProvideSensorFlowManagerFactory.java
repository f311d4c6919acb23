/*
 * Supplies the ForceUploader returned by the engine's getForceUploader(). It looks this up through
 * SensorEngineModule.COMPANION.provideSensorFlowManager for the engine its provider yields on each
 * get(), and null-checks the result.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.events.ForceUploader;
import app.events.SensorEngine;

public final class SensorEngineModule_Companion_ProvideSensorFlowManagerFactory implements Factory<ForceUploader> {
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorFlowManagerFactory(Provider<SensorEngine> sensorEngineProvider) {
        this.sensorEngineProvider = sensorEngineProvider;
    }

    @Override
    public ForceUploader get() {
        return provideSensorFlowManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorFlowManagerFactory create(Provider<SensorEngine> sensorEngineProvider) {
        return new SensorEngineModule_Companion_ProvideSensorFlowManagerFactory(sensorEngineProvider);
    }

    public static ForceUploader provideSensorFlowManager(SensorEngine sensorEngine) {
        ForceUploader uploader = SensorEngineModule.COMPANION.provideSensorFlowManager(sensorEngine);
        // A null uploader raises a NullPointerException here, so both get() and direct callers of
        // the static method get a usable instance.
        Preconditions.checkNotNullFromProvides(uploader);
        return uploader;
    }
}

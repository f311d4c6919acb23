/*
 * Supplies the engine's UploadController. get() resolves a SensorEngine, and the static method
 * reads getUploadController() through
 * SensorEngineModule.COMPANION.provideSensorEngineTickFileUploadManager, then null-checks it. The
 * factory holds no state besides the engine provider, so repeated get() calls repeat the lookup.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.events.SensorEngine;
import app.events.UploadController;

public final class SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory implements Factory<UploadController> {
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory(Provider<SensorEngine> sensorEngineProvider) {
        this.sensorEngineProvider = sensorEngineProvider;
    }

    @Override
    public UploadController get() {
        return provideSensorEngineTickFileUploadManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory create(Provider<SensorEngine> sensorEngineProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory(sensorEngineProvider);
    }

    public static UploadController provideSensorEngineTickFileUploadManager(SensorEngine sensorEngine) {
        UploadController controller = SensorEngineModule.COMPANION.provideSensorEngineTickFileUploadManager(sensorEngine);
        // Fails with a NullPointerException if the engine returns no upload controller, instead of
        // passing null on.
        Preconditions.checkNotNullFromProvides(controller);
        return controller;
    }
}

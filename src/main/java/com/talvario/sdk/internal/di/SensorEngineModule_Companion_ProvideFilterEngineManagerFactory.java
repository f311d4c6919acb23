/*
 * Supplies the engine's SensorStorage. get() resolves a SensorEngine, and the static method asks
 * SensorEngineModule.COMPANION.provideFilterEngineManager for that engine's storage before
 * null-checking it. No instance is kept between calls.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.events.SensorEngine;
import app.events.SensorStorage;

public final class SensorEngineModule_Companion_ProvideFilterEngineManagerFactory implements Factory<SensorStorage> {
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideFilterEngineManagerFactory(Provider<SensorEngine> sensorEngineProvider) {
        this.sensorEngineProvider = sensorEngineProvider;
    }

    @Override
    public SensorStorage get() {
        // The engine is fetched first, so if building it throws, no storage lookup happens.
        return provideFilterEngineManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideFilterEngineManagerFactory create(Provider<SensorEngine> sensorEngineProvider) {
        return new SensorEngineModule_Companion_ProvideFilterEngineManagerFactory(sensorEngineProvider);
    }

    public static SensorStorage provideFilterEngineManager(SensorEngine sensorEngine) {
        SensorStorage storage = SensorEngineModule.COMPANION.provideFilterEngineManager(sensorEngine);
        // Stops a null getStorage() result with a NullPointerException, so injected consumers
        // never hold a null storage.
        Preconditions.checkNotNullFromProvides(storage);
        return storage;
    }
}

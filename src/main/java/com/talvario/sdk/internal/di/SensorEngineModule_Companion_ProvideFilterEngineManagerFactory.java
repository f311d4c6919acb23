package com.talvario.sdk.internal.di;

import F4.c_2;

import T4.a_2;

import app.work.state.f_2;

import app.events.SensorEngine;
import app.events.SensorStorage;

/**
 * Exposes the engine's storage as SensorStorage. The class name follows the companion method it
 * calls, not the type it yields.
 */
public final class SensorEngineModule_Companion_ProvideFilterEngineManagerFactory implements c_2<SensorStorage> {
    private final a_2<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideFilterEngineManagerFactory(a_2<SensorEngine> sensorEngineProvider) {
        this.sensorEngineProvider = sensorEngineProvider;
    }

    @Override
    public SensorStorage get() {
        // The engine is fetched again on every call, and nothing is cached.
        return provideFilterEngineManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideFilterEngineManagerFactory create(a_2<SensorEngine> sensorEngineProvider) {
        return new SensorEngineModule_Companion_ProvideFilterEngineManagerFactory(sensorEngineProvider);
    }

    public static SensorStorage provideFilterEngineManager(SensorEngine sensorEngine) {
        SensorStorage storage = SensorEngineModule.COMPANION.provideFilterEngineManager(sensorEngine);
        f_2.y(storage);
        return storage;
    }
}

/*
 * Creates the SensorEngine that the other SensorEngineModule factories draw from. It resolves a
 * SensorEngineFactory and a SensorEngineConfigFactory and passes them to
 * SensorEngineModule.COMPANION.provideSensorEngine, which takes a config from the config factory
 * and hands it to createSensorEngine. Nothing is cached here, so each get() goes through the whole
 * build again.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineFactory;

import dagger.internal.Preconditions;

import app.events.SensorEngine;

public final class SensorEngineModule_Companion_ProvideSensorEngineFactory implements Factory<SensorEngine> {
    private final Provider<SensorEngineConfigFactory> sensorEngineConfigFactoryProvider;
    private final Provider<SensorEngineFactory> sensorEngineFactoryProvider;

    /**
     * The engine factory comes first and the config factory second in the constructor, in create()
     * and in the static method; this is the reverse of the field declarations.
     */
    public SensorEngineModule_Companion_ProvideSensorEngineFactory(Provider<SensorEngineFactory> sensorEngineFactoryProvider, Provider<SensorEngineConfigFactory> sensorEngineConfigFactoryProvider) {
        this.sensorEngineFactoryProvider = sensorEngineFactoryProvider;
        this.sensorEngineConfigFactoryProvider = sensorEngineConfigFactoryProvider;
    }

    @Override
    public SensorEngine get() {
        return provideSensorEngine(this.sensorEngineFactoryProvider.get(), this.sensorEngineConfigFactoryProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineFactory create(Provider<SensorEngineFactory> sensorEngineFactoryProvider, Provider<SensorEngineConfigFactory> sensorEngineConfigFactoryProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineFactory(sensorEngineFactoryProvider, sensorEngineConfigFactoryProvider);
    }

    public static SensorEngine provideSensorEngine(SensorEngineFactory sensorEngineFactory, SensorEngineConfigFactory sensorEngineConfigFactory) {
        SensorEngine sensorEngine = SensorEngineModule.COMPANION.provideSensorEngine(sensorEngineFactory, sensorEngineConfigFactory);
        // A null engine fails here with a NullPointerException, before any of the part factories
        // can call getters on it.
        Preconditions.checkNotNullFromProvides(sensorEngine);
        return sensorEngine;
    }
}

/*
 * Supplies the StatusFlowProvider that the engine returns from getStatusFlow(), reached through
 * SensorEngineModule.COMPANION.provideSensorEngineSensorSensorEngineImpactManager. The factory
 * keeps only the engine provider and resolves it on each get(), so it produces whatever flow
 * provider the current engine exposes.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.events.StatusFlowProvider;
import app.events.SensorEngine;

public final class SensorEngineModule_Companion_ProvideSensorEngineSensorSensorEngineImpactManagerFactory implements Factory<StatusFlowProvider> {
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineSensorSensorEngineImpactManagerFactory(Provider<SensorEngine> sensorEngineProvider) {
        this.sensorEngineProvider = sensorEngineProvider;
    }

    @Override
    public StatusFlowProvider get() {
        return provideSensorEngineSensorSensorEngineImpactManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineSensorSensorEngineImpactManagerFactory create(Provider<SensorEngine> sensorEngineProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineSensorSensorEngineImpactManagerFactory(sensorEngineProvider);
    }

    public static StatusFlowProvider provideSensorEngineSensorSensorEngineImpactManager(SensorEngine sensorEngine) {
        StatusFlowProvider provider = SensorEngineModule.COMPANION.provideSensorEngineSensorSensorEngineImpactManager(sensorEngine);
        // A null from getStatusFlow() is turned into a NullPointerException here, which keeps null
        // out of the injected value.
        Preconditions.checkNotNullFromProvides(provider);
        return provider;
    }
}

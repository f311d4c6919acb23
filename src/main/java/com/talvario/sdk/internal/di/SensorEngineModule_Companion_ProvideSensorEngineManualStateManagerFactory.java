/*
 * Supplies the engine's ListenerRegistry. get() takes a SensorEngine from its provider, and the
 * static method returns that engine's getListeners() result through SensorEngineModule.COMPANION
 * after a null check. No registry is cached here, so the registry handed out depends on which
 * engine the provider returns on each call.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.events.ListenerRegistry;
import app.events.SensorEngine;

public final class SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory implements Factory<ListenerRegistry> {
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory(Provider<SensorEngine> sensorEngineProvider) {
        this.sensorEngineProvider = sensorEngineProvider;
    }

    @Override
    public ListenerRegistry get() {
        return provideSensorEngineManualStateManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory create(Provider<SensorEngine> sensorEngineProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory(sensorEngineProvider);
    }

    public static ListenerRegistry provideSensorEngineManualStateManager(SensorEngine sensorEngine) {
        ListenerRegistry registry = SensorEngineModule.COMPANION.provideSensorEngineManualStateManager(sensorEngine);
        // A null registry raises a NullPointerException here rather than at its first use.
        Preconditions.checkNotNullFromProvides(registry);
        return registry;
    }
}

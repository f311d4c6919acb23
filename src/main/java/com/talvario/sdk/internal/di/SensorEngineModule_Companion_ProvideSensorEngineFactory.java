package com.talvario.sdk.internal.di;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineFactory;

import app.work.state.f_2;

import app.events.SensorEngine;

/**
 * Builds the SensorEngine itself. Every other SensorEngineModule factory here reads one part from
 * it.
 */
public final class SensorEngineModule_Companion_ProvideSensorEngineFactory implements c_2<SensorEngine> {
    private final a_2<SensorEngineConfigFactory> sensorEngineConfigFactoryProvider;
    private final a_2<SensorEngineFactory> sensorEngineFactoryProvider;

    /**
     * The engine factory comes first and the config factory second, the reverse of the field
     * order. create() and get() keep that order.
     */
    public SensorEngineModule_Companion_ProvideSensorEngineFactory(a_2<SensorEngineFactory> sensorEngineFactoryProvider, a_2<SensorEngineConfigFactory> sensorEngineConfigFactoryProvider) {
        this.sensorEngineFactoryProvider = sensorEngineFactoryProvider;
        this.sensorEngineConfigFactoryProvider = sensorEngineConfigFactoryProvider;
    }

    @Override
    public SensorEngine get() {
        return provideSensorEngine(this.sensorEngineFactoryProvider.get(), this.sensorEngineConfigFactoryProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineFactory create(a_2<SensorEngineFactory> sensorEngineFactoryProvider, a_2<SensorEngineConfigFactory> sensorEngineConfigFactoryProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineFactory(sensorEngineFactoryProvider, sensorEngineConfigFactoryProvider);
    }

    /**
     * Both sources are fetched on each get(), and the companion makes the config before the
     * engine.
     */
    public static SensorEngine provideSensorEngine(SensorEngineFactory sensorEngineFactory, SensorEngineConfigFactory sensorEngineConfigFactory) {
        SensorEngine sensorEngine = SensorEngineModule.COMPANION.provideSensorEngine(sensorEngineFactory, sensorEngineConfigFactory);
        f_2.y(sensorEngine);
        return sensorEngine;
    }
}

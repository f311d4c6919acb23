/*
 * Supplies a RecordingSource taken from the engine's getState() through
 * SensorEngineModule.COMPANION.provideSensorEngineSensorEngineCrashManager. get() resolves the
 * engine from its provider first, and the static method can also be called directly with an engine
 * already at hand; both paths share the null check.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.events.RecordingSource;
import app.events.SensorEngine;

public final class SensorEngineModule_Companion_ProvideSensorEngineSensorEngineCrashManagerFactory implements Factory<RecordingSource> {
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineSensorEngineCrashManagerFactory(Provider<SensorEngine> sensorEngineProvider) {
        this.sensorEngineProvider = sensorEngineProvider;
    }

    @Override
    public RecordingSource get() {
        return provideSensorEngineSensorEngineCrashManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineSensorEngineCrashManagerFactory create(Provider<SensorEngine> sensorEngineProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineSensorEngineCrashManagerFactory(sensorEngineProvider);
    }

    public static RecordingSource provideSensorEngineSensorEngineCrashManager(SensorEngine sensorEngine) {
        RecordingSource source = SensorEngineModule.COMPANION.provideSensorEngineSensorEngineCrashManager(sensorEngine);
        // Throws a NullPointerException when getState() yields null, so this binding never hands
        // out null.
        Preconditions.checkNotNullFromProvides(source);
        return source;
    }
}

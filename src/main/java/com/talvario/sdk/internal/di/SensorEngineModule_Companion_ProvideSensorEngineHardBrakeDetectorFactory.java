/*
 * Supplies the EngineStatus that SensorEngineModule.COMPANION.provideSensorEngineHardBrakeDetector
 * reads from the engine with getStatus(). It uses the engine resolved from its provider on each
 * get() and rejects a null status.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.events.EngineStatus;
import app.events.SensorEngine;

public final class SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory implements Factory<EngineStatus> {
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory(Provider<SensorEngine> sensorEngineProvider) {
        this.sensorEngineProvider = sensorEngineProvider;
    }

    @Override
    public EngineStatus get() {
        return provideSensorEngineHardBrakeDetector(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory create(Provider<SensorEngine> sensorEngineProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory(sensorEngineProvider);
    }

    public static EngineStatus provideSensorEngineHardBrakeDetector(SensorEngine sensorEngine) {
        EngineStatus status = SensorEngineModule.COMPANION.provideSensorEngineHardBrakeDetector(sensorEngine);
        // A null from getStatus() becomes a NullPointerException here, so consumers of
        // EngineStatus receive a non-null value or none at all.
        Preconditions.checkNotNullFromProvides(status);
        return status;
    }
}

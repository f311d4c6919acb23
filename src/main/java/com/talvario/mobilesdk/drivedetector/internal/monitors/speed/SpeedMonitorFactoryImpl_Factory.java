/*
 * Dagger provider for SpeedMonitorFactoryImpl: it holds a provider of LocationThresholds, and each
 * get asks that provider for a thresholds value and wraps it in a new factory.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.speed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

public final class SpeedMonitorFactoryImpl_Factory implements Factory {
    private final Provider locationThresholdsProvider;

    public SpeedMonitorFactoryImpl_Factory(Provider locationThresholdsProvider) {
        this.locationThresholdsProvider = locationThresholdsProvider;
    }

    public static SpeedMonitorFactoryImpl_Factory create(Provider locationThresholdsProvider) {
        return new SpeedMonitorFactoryImpl_Factory(locationThresholdsProvider);
    }

    /**
     * Static construction path that get uses; callers can also pass thresholds directly, with no
     * provider involved.
     */
    public static SpeedMonitorFactoryImpl newInstance(LocationThresholds locationThresholds) {
        return new SpeedMonitorFactoryImpl(locationThresholds);
    }

    @Override // javax.inject.Provider
    public SpeedMonitorFactoryImpl get() {
        // Nothing is cached here, so every get builds a new factory, and any reuse of the
        // thresholds depends on the supplied provider.
        return newInstance((LocationThresholds) this.locationThresholdsProvider.get());
    }
}

/*
 * Dagger provider for StationaryMonitorFactoryImpl, built like the speed one: it keeps a
 * LocationThresholds provider and on each get wraps whatever that provider returns in a new
 * factory.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.stationary;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

public final class StationaryMonitorFactoryImpl_Factory implements Factory {
    private final Provider locationThresholdsProvider;

    public StationaryMonitorFactoryImpl_Factory(Provider locationThresholdsProvider) {
        this.locationThresholdsProvider = locationThresholdsProvider;
    }

    public static StationaryMonitorFactoryImpl_Factory create(Provider locationThresholdsProvider) {
        return new StationaryMonitorFactoryImpl_Factory(locationThresholdsProvider);
    }

    /**
     * Static construction path that get uses; it also works without any provider.
     */
    public static StationaryMonitorFactoryImpl newInstance(LocationThresholds locationThresholds) {
        return new StationaryMonitorFactoryImpl(locationThresholds);
    }

    @Override // javax.inject.Provider
    public StationaryMonitorFactoryImpl get() {
        // The provider is untyped, so a value of another type fails at this cast with
        // ClassCastException.
        return newInstance((LocationThresholds) this.locationThresholdsProvider.get());
    }
}

/*
 * Dagger factory for DriveEndActivityMonitorFactoryImpl. It reads LocationThresholds from a
 * provider on every get() and passes the value to the constructor. Unlike the no-argument
 * factories, this one is a new object per create() call rather than a shared holder instance.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

public final class DriveEndActivityMonitorFactoryImpl_Factory implements Factory {
    /**
     * Queried again on each get(), so two products may hold different thresholds if the provider
     * does not return the same instance each time.
     */
    private final Provider locationThresholdsProvider;

    public DriveEndActivityMonitorFactoryImpl_Factory(Provider locationThresholdsProvider) {
        this.locationThresholdsProvider = locationThresholdsProvider;
    }

    @Override
    public DriveEndActivityMonitorFactoryImpl get() {
        // Unchecked cast; a provider value of another type throws ClassCastException here before
        // construction.
        LocationThresholds locationThresholds = (LocationThresholds)this.locationThresholdsProvider.get();
        return DriveEndActivityMonitorFactoryImpl_Factory.newInstance(locationThresholds);
    }

    /**
     * Returns a new factory on each call, wrapping the given provider.
     */
    public static DriveEndActivityMonitorFactoryImpl_Factory create(Provider locationThresholdsProvider) {
        return new DriveEndActivityMonitorFactoryImpl_Factory(locationThresholdsProvider);
    }

    public static DriveEndActivityMonitorFactoryImpl newInstance(LocationThresholds locationThresholds) {
        return new DriveEndActivityMonitorFactoryImpl(locationThresholds);
    }
}

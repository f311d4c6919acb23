/*
 * Supplies TimedWakelocksImpl objects to Dagger, each built around a PowerManager taken from the
 * held provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.wakelock;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.os.PowerManager;

public final class TimedWakelocksImpl_Factory implements Factory {
    private final Provider powerManagerProvider;

    public TimedWakelocksImpl_Factory(Provider provider) {
        this.powerManagerProvider = provider;
    }

    public static TimedWakelocksImpl_Factory create(Provider provider) {
        return new TimedWakelocksImpl_Factory(provider);
    }

    public static TimedWakelocksImpl newInstance(PowerManager powerManager) {
        return new TimedWakelocksImpl(powerManager);
    }

    @Override
    public TimedWakelocksImpl get() {
        // Each call reads the provider and builds a new TimedWakelocksImpl instance.
        return newInstance((PowerManager) this.powerManagerProvider.get());
    }
}

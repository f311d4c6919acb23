/*
 * Supplies WakelockRequesterImpl objects to Dagger, built from a PowerManager and a
 * ConfigurationSnapshot taken from two held providers on each get() call.
 */
package com.talvario.mobilesdk.drivedetector.internal.wakelock;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.os.PowerManager;

import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;

public final class WakelockRequesterImpl_Factory implements Factory {
    private final Provider configProvider;
    private final Provider powerManagerProvider;

    /**
     * The constructor takes the power manager first and the config second, although the fields are
     * declared the other way round. Callers of create() must pass providers in this constructor
     * order.
     */
    public WakelockRequesterImpl_Factory(Provider provider, Provider provider2) {
        this.powerManagerProvider = provider;
        this.configProvider = provider2;
    }

    public static WakelockRequesterImpl_Factory create(Provider provider, Provider provider2) {
        return new WakelockRequesterImpl_Factory(provider, provider2);
    }

    public static WakelockRequesterImpl newInstance(PowerManager powerManager, ConfigurationSnapshot configurationSnapshot) {
        return new WakelockRequesterImpl(powerManager, configurationSnapshot);
    }

    @Override
    public WakelockRequesterImpl get() {
        // Both providers are read on every call, so each new requester gets whatever snapshot the
        // config provider returns at that moment.
        return newInstance((PowerManager) this.powerManagerProvider.get(), (ConfigurationSnapshot) this.configProvider.get());
    }
}

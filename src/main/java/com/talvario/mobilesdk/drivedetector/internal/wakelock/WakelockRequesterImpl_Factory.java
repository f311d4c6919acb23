package com.talvario.mobilesdk.drivedetector.internal.wakelock;

import F4.c_2;

import T4.a_2;

import android.os.PowerManager;

import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;

public final class WakelockRequesterImpl_Factory implements c_2 {
    private final a_2 configProvider;
    private final a_2 powerManagerProvider;

    /**
     * First provider supplies the PowerManager and the second the configuration, matching
     * newInstance's order even though the fields are declared the other way.
     */
    public WakelockRequesterImpl_Factory(a_2 provider, a_2 provider2) {
        this.powerManagerProvider = provider;
        this.configProvider = provider2;
    }

    public static WakelockRequesterImpl_Factory create(a_2 provider, a_2 provider2) {
        return new WakelockRequesterImpl_Factory(provider, provider2);
    }

    public static WakelockRequesterImpl newInstance(PowerManager powerManager, ConfigurationSnapshot configurationSnapshot) {
        return new WakelockRequesterImpl(powerManager, configurationSnapshot);
    }

    @Override
    public WakelockRequesterImpl get() {
        return newInstance((PowerManager) this.powerManagerProvider.get(), (ConfigurationSnapshot) this.configProvider.get());
    }
}

package com.talvario.mobilesdk.drivedetector.internal.wakelock;

import F4.c_2;

import T4.a_2;

import android.os.PowerManager;

public final class TimedWakelocksImpl_Factory implements c_2 {
    private final a_2 powerManagerProvider;

    public TimedWakelocksImpl_Factory(a_2 provider) {
        this.powerManagerProvider = provider;
    }

    public static TimedWakelocksImpl_Factory create(a_2 provider) {
        return new TimedWakelocksImpl_Factory(provider);
    }

    public static TimedWakelocksImpl newInstance(PowerManager powerManager) {
        return new TimedWakelocksImpl(powerManager);
    }

    @Override
    public TimedWakelocksImpl get() {
        // A new TimedWakelocksImpl per get(), with the PowerManager fetched from the provider each
        // time.
        return newInstance((PowerManager) this.powerManagerProvider.get());
    }
}

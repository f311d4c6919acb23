/*
 * A Dagger factory that wraps whatever BatteryMonitorInterface its provider yields. Each get()
 * creates a new BatteryMonitor wrapper, distinct from the lazily shared instance that
 * BatteryMonitor.get() returns.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import com.talvario.sdk.internal.battery.BatteryMonitorInterface;

import dagger.internal.Factory;

public final class BatteryMonitor_Factory implements Factory<BatteryMonitor> {
    private final Provider<BatteryMonitorInterface> monitor;

    public BatteryMonitor_Factory(Provider<BatteryMonitorInterface> monitor) {
        this.monitor = monitor;
    }

    public static BatteryMonitor_Factory create(Provider<BatteryMonitorInterface> monitor) {
        return new BatteryMonitor_Factory(monitor);
    }

    public static BatteryMonitor newInstance(BatteryMonitorInterface monitor) {
        return new BatteryMonitor(monitor);
    }

    @Override
    public BatteryMonitor get() {
        // The provider is queried on every call, so whether the underlying monitor is shared
        // depends on the provider's binding.
        return newInstance(monitor.get());
    }
}

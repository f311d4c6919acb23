/*
 * Dagger factory that obtains the coarse speed monitor from MonitorsModule's companion. Each get()
 * reads the monitor's Factory, an EventSource and a ConfigurationSnapshot from their providers and
 * passes them to the module, which builds the monitor; a null result is rejected before it is
 * returned.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;

import dagger.internal.Preconditions;

public final class MonitorsModule_Companion_ProvideGlobalCoarseSpeedMonitorFactory implements Factory {
    private final Provider configProvider;
    private final Provider eventSourceProvider;
    private final Provider factoryProvider;

    /**
     * Takes three providers; unlike the car-connection and drive-start factories beside it, no
     * CoroutineScope is passed into the module here.
     */
    public MonitorsModule_Companion_ProvideGlobalCoarseSpeedMonitorFactory(Provider factoryProvider, Provider eventSourceProvider, Provider configProvider) {
        this.factoryProvider = factoryProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.configProvider = configProvider;
    }

    @Override // javax.inject.Provider
    public CoarseSpeedMonitor get() {
        // The providers are queried again on every call, so without scoping each resolution can
        // yield a new monitor built from the current snapshot.
        return provideGlobalCoarseSpeedMonitor((CoarseSpeedMonitor.Factory) this.factoryProvider.get(), (EventSource) this.eventSourceProvider.get(), (ConfigurationSnapshot) this.configProvider.get());
    }

    public static MonitorsModule_Companion_ProvideGlobalCoarseSpeedMonitorFactory create(Provider factoryProvider, Provider eventSourceProvider, Provider configProvider) {
        return new MonitorsModule_Companion_ProvideGlobalCoarseSpeedMonitorFactory(factoryProvider, eventSourceProvider, configProvider);
    }

    public static CoarseSpeedMonitor provideGlobalCoarseSpeedMonitor(CoarseSpeedMonitor.Factory factory, EventSource eventSource, ConfigurationSnapshot configurationSnapshot) {
        CoarseSpeedMonitor monitor = MonitorsModule.Companion.provideGlobalCoarseSpeedMonitor(factory, eventSource, configurationSnapshot);
        // Dagger's checkNotNull throws NullPointerException when the module returns null, stopping
        // graph construction instead of handing out a null monitor.
        Preconditions.checkNotNull(monitor);
        return monitor;
    }
}

/*
 * Dagger factory that obtains the aggregate car-connection monitor from MonitorsModule's
 * companion. On each get() it gathers the monitor's own Factory, a CoroutineScope, an EventSource
 * and a ConfigurationSnapshot from their providers, delegates creation to the module, and rejects
 * a null result before returning it.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class MonitorsModule_Companion_ProvideGlobalAggregateCarConnectionMonitorFactory implements Factory {
    private final Provider configProvider;
    private final Provider eventSourceProvider;
    private final Provider factoryProvider;
    private final Provider scopeProvider;

    /**
     * Parameter order is factory, scope, event source, config, unlike the alphabetical field
     * order; create() and the module method use this same order.
     */
    public MonitorsModule_Companion_ProvideGlobalAggregateCarConnectionMonitorFactory(Provider factoryProvider, Provider scopeProvider, Provider eventSourceProvider, Provider configProvider) {
        this.factoryProvider = factoryProvider;
        this.scopeProvider = scopeProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.configProvider = configProvider;
    }

    @Override // javax.inject.Provider
    public AggregateCarConnectionMonitor get() {
        // All four providers are read again on every call, so a new configuration snapshot or
        // scope can reach the module each time this binding is resolved without scoping.
        return provideGlobalAggregateCarConnectionMonitor((AggregateCarConnectionMonitor.Factory) this.factoryProvider.get(), (CoroutineScope) this.scopeProvider.get(), (EventSource) this.eventSourceProvider.get(), (ConfigurationSnapshot) this.configProvider.get());
    }

    public static MonitorsModule_Companion_ProvideGlobalAggregateCarConnectionMonitorFactory create(Provider factoryProvider, Provider scopeProvider, Provider eventSourceProvider, Provider configProvider) {
        return new MonitorsModule_Companion_ProvideGlobalAggregateCarConnectionMonitorFactory(factoryProvider, scopeProvider, eventSourceProvider, configProvider);
    }

    public static AggregateCarConnectionMonitor provideGlobalAggregateCarConnectionMonitor(AggregateCarConnectionMonitor.Factory factory, CoroutineScope coroutineScope, EventSource eventSource, ConfigurationSnapshot configurationSnapshot) {
        // The module decides how the monitor is built from the factory, scope, event source and
        // config; this method only forwards them.
        AggregateCarConnectionMonitor monitor = MonitorsModule.Companion.provideGlobalAggregateCarConnectionMonitor(factory, coroutineScope, eventSource, configurationSnapshot);
        // Dagger's checkNotNull throws NullPointerException if the module returns null, so a
        // missing monitor shows up at injection time.
        Preconditions.checkNotNull(monitor);
        return monitor;
    }
}

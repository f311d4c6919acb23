/*
 * Dagger factory that obtains the drive-start activity monitor from MonitorsModule's companion.
 * get() collects the monitor's Factory, a CoroutineScope, an EventSource and a
 * ConfigurationSnapshot, delegates creation to the module, and rejects a null result before
 * returning it.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitor;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class MonitorsModule_Companion_ProvideGlobalDriveStartActivityMonitorFactory implements Factory {
    private final Provider configProvider;
    private final Provider eventSourceProvider;
    private final Provider factoryProvider;
    private final Provider scopeProvider;

    /**
     * Parameters arrive as factory, scope, event source, config; create() and
     * provideGlobalDriveStartActivityMonitor use the same order, so swapping two raw providers
     * would compile but fail at the casts in get().
     */
    public MonitorsModule_Companion_ProvideGlobalDriveStartActivityMonitorFactory(Provider factoryProvider, Provider scopeProvider, Provider eventSourceProvider, Provider configProvider) {
        this.factoryProvider = factoryProvider;
        this.scopeProvider = scopeProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.configProvider = configProvider;
    }

    @Override // javax.inject.Provider
    public DriveStartActivityMonitor get() {
        // All four dependencies are fetched again on each call; unless the binding is scoped, each
        // resolution can produce a separate monitor built from the current config snapshot.
        return provideGlobalDriveStartActivityMonitor((DriveStartActivityMonitor.Factory) this.factoryProvider.get(), (CoroutineScope) this.scopeProvider.get(), (EventSource) this.eventSourceProvider.get(), (ConfigurationSnapshot) this.configProvider.get());
    }

    public static MonitorsModule_Companion_ProvideGlobalDriveStartActivityMonitorFactory create(Provider factoryProvider, Provider scopeProvider, Provider eventSourceProvider, Provider configProvider) {
        return new MonitorsModule_Companion_ProvideGlobalDriveStartActivityMonitorFactory(factoryProvider, scopeProvider, eventSourceProvider, configProvider);
    }

    public static DriveStartActivityMonitor provideGlobalDriveStartActivityMonitor(DriveStartActivityMonitor.Factory factory, CoroutineScope coroutineScope, EventSource eventSource, ConfigurationSnapshot configurationSnapshot) {
        // Construction details, including how the scope is used, belong to the module method; this
        // class only forwards the arguments.
        DriveStartActivityMonitor monitor = MonitorsModule.Companion.provideGlobalDriveStartActivityMonitor(factory, coroutineScope, eventSource, configurationSnapshot);
        // Dagger's checkNotNull throws NullPointerException if the module returns null, so the
        // failure surfaces while the graph is built.
        Preconditions.checkNotNull(monitor);
        return monitor;
    }
}

package com.talvario.sdk.internal.service;

import F4.c_2;

import T4.a_2;

/**
 * A factory that can create instances of
 * {@link AlwaysLaunchingForegroundServiceLauncher}
 */
public final class AlwaysLaunchingForegroundServiceLauncher_Factory implements c_2 {
    private final a_2 serviceStarterProvider;

    public AlwaysLaunchingForegroundServiceLauncher_Factory(
        a_2 serviceStarterProvider
    ) {
        this.serviceStarterProvider = serviceStarterProvider;
    }

    @Override
    public AlwaysLaunchingForegroundServiceLauncher get() {
        // Each call builds a new launcher. The value from serviceStarterProvider must be a
        // ServiceStarter, or the cast throws ClassCastException.
        return newInstance((ServiceStarter) serviceStarterProvider.get());
    }

    public static AlwaysLaunchingForegroundServiceLauncher_Factory create(
        a_2 serviceStarterProvider
    ) {
        return new AlwaysLaunchingForegroundServiceLauncher_Factory(serviceStarterProvider);
    }

    /**
     * Builds directly, and no shared instance is kept.
     */
    public static AlwaysLaunchingForegroundServiceLauncher newInstance(ServiceStarter serviceStarter) {
        return new AlwaysLaunchingForegroundServiceLauncher(serviceStarter);
    }
}

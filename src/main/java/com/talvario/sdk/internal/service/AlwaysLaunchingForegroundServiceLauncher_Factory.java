/*
 * Builds AlwaysLaunchingForegroundServiceLauncher objects: the instance form keeps a provider for
 * the service starter and makes a new launcher on each get, while newInstance builds one straight
 * from a ready starter.
 */
package com.talvario.sdk.internal.service;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory that can create instances of
 * {@link AlwaysLaunchingForegroundServiceLauncher}
 */
public final class AlwaysLaunchingForegroundServiceLauncher_Factory implements Factory {
    private final Provider serviceStarterProvider;

    public AlwaysLaunchingForegroundServiceLauncher_Factory(
        Provider serviceStarterProvider
    ) {
        this.serviceStarterProvider = serviceStarterProvider;
    }

    @Override
    public AlwaysLaunchingForegroundServiceLauncher get() {
        // The raw provider's value is cast here, so a provider yielding anything but a
        // ServiceStarter throws ClassCastException at this call, not at construction.
        return newInstance((ServiceStarter) serviceStarterProvider.get());
    }

    public static AlwaysLaunchingForegroundServiceLauncher_Factory create(
        Provider serviceStarterProvider
    ) {
        return new AlwaysLaunchingForegroundServiceLauncher_Factory(serviceStarterProvider);
    }

    public static AlwaysLaunchingForegroundServiceLauncher newInstance(ServiceStarter serviceStarter) {
        return new AlwaysLaunchingForegroundServiceLauncher(serviceStarter);
    }
}

/*
 * Factory for LocationProviderImpl. Each get pulls a DispatcherProvider and a Google Play services
 * FusedLocationProviderClient from two untyped providers. The field dispatcherProvider is a
 * Provider that yields a DispatcherProvider, not the DispatcherProvider itself. The create method
 * wraps the providers, and newInstance builds directly from values.
 */
package com.talvario.drivewell.common.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.util.DispatcherProvider;
import com.google.android.gms.location.FusedLocationProviderClient;

public final class LocationProviderImpl_Factory implements Factory {
    private final Provider dispatcherProvider;
    private final Provider fusedLocationProviderClientProvider;

    @Override
    public LocationProviderImpl get() {
        // Builds a new instance on every call; a provider yielding the wrong type throws
        // ClassCastException.
        return newInstance((DispatcherProvider) this.dispatcherProvider.get(), (FusedLocationProviderClient) this.fusedLocationProviderClientProvider.get());
    }

    public LocationProviderImpl_Factory(Provider dispatcherProvider, Provider fusedLocationProviderClientProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    }

    public static LocationProviderImpl_Factory create(Provider dispatcherProvider, Provider fusedLocationProviderClientProvider) {
        return new LocationProviderImpl_Factory(dispatcherProvider, fusedLocationProviderClientProvider);
    }

    public static LocationProviderImpl newInstance(DispatcherProvider dispatcherProvider, FusedLocationProviderClient fusedLocationProviderClient) {
        return new LocationProviderImpl(dispatcherProvider, fusedLocationProviderClient);
    }
}

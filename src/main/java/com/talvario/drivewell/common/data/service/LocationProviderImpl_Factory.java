package com.talvario.drivewell.common.data.service;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.common.util.DispatcherProvider;
import com.google.android.gms.location.FusedLocationProviderClient;

/**
 * Each get() resolves the dispatcher and location client providers and builds a new provider, in
 * that argument order.
 */
public final class LocationProviderImpl_Factory implements c_2 {
    private final a_2 dispatcherProvider;
    private final a_2 fusedLocationProviderClientProvider;

    @Override
    public LocationProviderImpl get() {
        // The casts fail at runtime if a provider yields another type.
        return newInstance((DispatcherProvider) this.dispatcherProvider.get(), (FusedLocationProviderClient) this.fusedLocationProviderClientProvider.get());
    }

    public LocationProviderImpl_Factory(a_2 dispatcherProvider, a_2 fusedLocationProviderClientProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    }

    public static LocationProviderImpl_Factory create(a_2 dispatcherProvider, a_2 fusedLocationProviderClientProvider) {
        return new LocationProviderImpl_Factory(dispatcherProvider, fusedLocationProviderClientProvider);
    }

    public static LocationProviderImpl newInstance(DispatcherProvider dispatcherProvider, FusedLocationProviderClient fusedLocationProviderClient) {
        return new LocationProviderImpl(dispatcherProvider, fusedLocationProviderClient);
    }
}

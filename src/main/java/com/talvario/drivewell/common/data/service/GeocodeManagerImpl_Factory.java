/*
 * Factory for GeocodeManagerImpl. Each get pulls an Android Geocoder and a CoroutineScope from two
 * untyped providers and passes them in that order. The create method wraps the providers, and
 * newInstance builds directly from values.
 */
package com.talvario.drivewell.common.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.location.Geocoder;

import kotlinx.coroutines.CoroutineScope;

public final class GeocodeManagerImpl_Factory implements Factory {
    private final Provider geocoderProvider;
    private final Provider scopeProvider;

    @Override
    public GeocodeManagerImpl get() {
        // The casts fail with ClassCastException if a provider yields another type.
        return newInstance((Geocoder) this.geocoderProvider.get(), (CoroutineScope) this.scopeProvider.get());
    }

    public GeocodeManagerImpl_Factory(Provider geocoderProvider, Provider scopeProvider) {
        this.geocoderProvider = geocoderProvider;
        this.scopeProvider = scopeProvider;
    }

    public static GeocodeManagerImpl_Factory create(Provider geocoderProvider, Provider scopeProvider) {
        return new GeocodeManagerImpl_Factory(geocoderProvider, scopeProvider);
    }

    public static GeocodeManagerImpl newInstance(Geocoder geocoder, CoroutineScope coroutineScope) {
        return new GeocodeManagerImpl(geocoder, coroutineScope);
    }
}

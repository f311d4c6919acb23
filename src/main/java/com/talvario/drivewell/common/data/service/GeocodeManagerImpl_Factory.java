package com.talvario.drivewell.common.data.service;

import F4.c_2;

import T4.a_2;

import android.location.Geocoder;

import kotlinx.coroutines.CoroutineScope;

/**
 * Each get() resolves both providers and builds a new manager, passing the geocoder first and the
 * scope second.
 */
public final class GeocodeManagerImpl_Factory implements c_2 {
    private final a_2 geocoderProvider;
    private final a_2 scopeProvider;

    @Override
    public GeocodeManagerImpl get() {
        // A provider of another type fails at the cast.
        return newInstance((Geocoder) this.geocoderProvider.get(), (CoroutineScope) this.scopeProvider.get());
    }

    public GeocodeManagerImpl_Factory(a_2 geocoderProvider, a_2 scopeProvider) {
        this.geocoderProvider = geocoderProvider;
        this.scopeProvider = scopeProvider;
    }

    public static GeocodeManagerImpl_Factory create(a_2 geocoderProvider, a_2 scopeProvider) {
        return new GeocodeManagerImpl_Factory(geocoderProvider, scopeProvider);
    }

    public static GeocodeManagerImpl newInstance(Geocoder geocoder, CoroutineScope coroutineScope) {
        return new GeocodeManagerImpl(geocoder, coroutineScope);
    }
}

/*
 * Dagger factory for the Google Play services FusedLocationProviderClient, which LocationModule's
 * companion creates from a Context taken from its provider.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Preconditions;

public final class LocationModule_Companion_ProvideFusedLocationProviderClientFactory implements Factory {
    private final Provider contextProvider;

    public LocationModule_Companion_ProvideFusedLocationProviderClientFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static LocationModule_Companion_ProvideFusedLocationProviderClientFactory create(Provider provider) {
        return new LocationModule_Companion_ProvideFusedLocationProviderClientFactory(provider);
    }

    /**
     * Static entry for callers that already hold a Context. A null client from the companion
     * throws here instead of being handed on.
     */
    public static FusedLocationProviderClient provideFusedLocationProviderClient(Context context) {
        FusedLocationProviderClient client = LocationModule.Companion.provideFusedLocationProviderClient(context);
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public FusedLocationProviderClient get() {
        // Resolves the Context and asks the companion again on each call. This class keeps no
        // client, so any reuse must come from how the injector scopes it.
        return provideFusedLocationProviderClient((Context) this.contextProvider.get());
    }
}

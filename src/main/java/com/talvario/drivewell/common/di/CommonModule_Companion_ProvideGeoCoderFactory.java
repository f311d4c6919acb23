/*
 * Dagger factory for an android.location.Geocoder that CommonModule's companion builds from a
 * Context read from its provider.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Preconditions;

public final class CommonModule_Companion_ProvideGeoCoderFactory implements Factory {
    private final Provider contextProvider;

    public CommonModule_Companion_ProvideGeoCoderFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static CommonModule_Companion_ProvideGeoCoderFactory create(Provider provider) {
        return new CommonModule_Companion_ProvideGeoCoderFactory(provider);
    }

    /**
     * Static path for callers that already have a Context. A null result from the companion throws
     * here rather than reaching consumers.
     */
    public static Geocoder provideGeoCoder(Context context) {
        Geocoder geocoder = CommonModule.Companion.provideGeoCoder(context);
        Preconditions.checkNotNullFromProvides(geocoder);
        return geocoder;
    }

    @Override
    public Geocoder get() {
        // Resolves the Context again on each call, and nothing is cached.
        return provideGeoCoder((Context) this.contextProvider.get());
    }
}

/*
 * Dagger factory for LocationClientSource. Each get() takes a Context from the provider, asks
 * CrashModule for a source bound to it and rejects a null result. CrashModule builds a new
 * FusedLocationClientProvider every time, so every get() yields a separate source.
 */
package com.talvario.mobilesdk.crash.internal;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class LocationClientSourceFactory implements Factory {
    private final Provider contextProvider;

    public LocationClientSourceFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static LocationClientSourceFactory create(Provider provider) {
        return new LocationClientSourceFactory(provider);
    }

    public static LocationClientSource provideLocationClientSource(Context context) {
        LocationClientSource provideLocationClientSource = CrashModule.INSTANCE.provideLocationClientSource(context);
        // Throws NullPointerException at once if the module returns null.
        Preconditions.checkNotNullFromProvides(provideLocationClientSource);
        return provideLocationClientSource;
    }

    @Override
    public final LocationClientSource get() {
        return provideLocationClientSource((Context) this.contextProvider.get());
    }
}

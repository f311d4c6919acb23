/*
 * Builds FusedLocationClientProviderImpl instances from a Context provider: create wraps the
 * provider, and get reads a Context from it on every call and passes it to newInstance, so each
 * get yields a new object.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class FusedLocationClientProviderImpl_Factory implements Factory {
    private final Provider contextProvider;

    public FusedLocationClientProviderImpl_Factory(Provider provider) {
        this.contextProvider = provider;
    }

    public static FusedLocationClientProviderImpl_Factory create(Provider provider) {
        return new FusedLocationClientProviderImpl_Factory(provider);
    }

    public static FusedLocationClientProviderImpl newInstance(Context context) {
        return new FusedLocationClientProviderImpl(context);
    }

    @Override
    public FusedLocationClientProviderImpl get() {
        // The raw Provider value is cast to Context here; a provider of another type fails with
        // ClassCastException.
        return newInstance((Context) this.contextProvider.get());
    }
}

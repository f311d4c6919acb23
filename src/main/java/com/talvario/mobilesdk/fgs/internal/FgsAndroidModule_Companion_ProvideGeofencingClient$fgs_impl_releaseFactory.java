/*
 * Yields a GeofencingClient built by the module from a Context. get() fetches the context and
 * calls the module on every call, and create() only wraps the given provider, so any single shared
 * client comes from the caller's caching, such as DaggerFgsComponent's DoubleCheck wrapper.
 */
package com.talvario.mobilesdk.fgs.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;

import dagger.internal.Preconditions;

public final class FgsAndroidModule_Companion_ProvideGeofencingClient$fgs_impl_releaseFactory implements Factory {
    /**
     * Must yield a Context; get() casts whatever it returns.
     */
    private final Provider contextProvider;

    public FgsAndroidModule_Companion_ProvideGeofencingClient$fgs_impl_releaseFactory(Provider provider) {
        this.contextProvider = provider;
    }

    @Override 
    public GeofencingClient get() {
        return provideGeofencingClient$fgs_impl_release((Context) this.contextProvider.get());
    }

    public static FgsAndroidModule_Companion_ProvideGeofencingClient$fgs_impl_releaseFactory create(Provider provider) {
        return new FgsAndroidModule_Companion_ProvideGeofencingClient$fgs_impl_releaseFactory(provider);
    }

    /**
     * Callable without a factory instance. The client passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static GeofencingClient provideGeofencingClient$fgs_impl_release(Context context) {
        GeofencingClient client = FgsAndroidModule.Companion.provideGeofencingClient$fgs_impl_release(context);
        // A null from the module becomes a NullPointerException here rather than reaching a
        // dependent.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}

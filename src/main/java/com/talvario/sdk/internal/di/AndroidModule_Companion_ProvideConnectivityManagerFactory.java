/*
 * Supplies a ConnectivityManager through AndroidModule.companion.provideConnectivityManager. The
 * static method needs a Context from the caller, while get() obtains one from contextProvider
 * first. A null from the module stops injection with a NullPointerException rather than passing
 * null on.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideConnectivityManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AndroidModule_Companion_ProvideConnectivityManagerFactory create(Provider<Context> provider) {
        return new AndroidModule_Companion_ProvideConnectivityManagerFactory(provider);
    }

    public static ConnectivityManager provideConnectivityManager(Context context) {
        ConnectivityManager provideConnectivityManager = AndroidModule.companion.provideConnectivityManager(context);
        // The check happens here, after the module call, because the module method itself is not
        // guarded against returning null.
        Preconditions.checkNotNullFromProvides(provideConnectivityManager);
        return provideConnectivityManager;
    }

    @Override // javax.inject.Provider
    public ConnectivityManager get() {
        // The Context is resolved before the module call, and this happens on each get(), since no
        // result is stored.
        return provideConnectivityManager(this.contextProvider.get());
    }
}

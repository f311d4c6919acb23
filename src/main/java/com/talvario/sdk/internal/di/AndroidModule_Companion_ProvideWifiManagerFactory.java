/*
 * Supplies a WifiManager by passing a Context to AndroidModule.companion.provideWifiManager and
 * returning the non-null result. get() resolves the Context from its provider on every call. This
 * class holds only that provider and stores no WifiManager.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideWifiManagerFactory implements Factory<WifiManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideWifiManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AndroidModule_Companion_ProvideWifiManagerFactory create(Provider<Context> provider) {
        return new AndroidModule_Companion_ProvideWifiManagerFactory(provider);
    }

    public static WifiManager provideWifiManager(Context context) {
        WifiManager provideWifiManager = AndroidModule.companion.provideWifiManager(context);
        // Dagger's guard throws NullPointerException when the module yields null instead of
        // letting null reach an injection site.
        Preconditions.checkNotNullFromProvides(provideWifiManager);
        return provideWifiManager;
    }

    @Override // javax.inject.Provider
    public WifiManager get() {
        return provideWifiManager(this.contextProvider.get());
    }
}

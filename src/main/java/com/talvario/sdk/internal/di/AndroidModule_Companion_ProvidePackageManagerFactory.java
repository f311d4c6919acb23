/*
 * Supplies a PackageManager through AndroidModule.companion.providePackageManager, which receives
 * a Context either from the caller of the static method or from contextProvider inside get(). The
 * result is checked for null before it leaves this class. No instance is cached, so each get()
 * repeats the lookup.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvidePackageManagerFactory implements Factory<PackageManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvidePackageManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AndroidModule_Companion_ProvidePackageManagerFactory create(Provider<Context> provider) {
        return new AndroidModule_Companion_ProvidePackageManagerFactory(provider);
    }

    public static PackageManager providePackageManager(Context context) {
        PackageManager providePackageManager = AndroidModule.companion.providePackageManager(context);
        // A null here raises NullPointerException, so dependents never see a missing
        // PackageManager.
        Preconditions.checkNotNullFromProvides(providePackageManager);
        return providePackageManager;
    }

    @Override // javax.inject.Provider
    public PackageManager get() {
        return providePackageManager(this.contextProvider.get());
    }
}

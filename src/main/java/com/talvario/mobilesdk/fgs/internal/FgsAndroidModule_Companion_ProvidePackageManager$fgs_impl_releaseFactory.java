/*
 * Provides a PackageManager for a Context via the module. Nothing is cached: each get() reads the
 * context and calls the module again, so both DaggerFgsComponent and DaggerFgsDeinitComponent wrap
 * this factory in DoubleCheck to share one instance.
 */
package com.talvario.mobilesdk.fgs.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Preconditions;

public final class FgsAndroidModule_Companion_ProvidePackageManager$fgs_impl_releaseFactory implements Factory {
    /**
     * get() casts this provider's value to Context.
     */
    private final Provider contextProvider;

    public FgsAndroidModule_Companion_ProvidePackageManager$fgs_impl_releaseFactory(Provider provider) {
        this.contextProvider = provider;
    }

    @Override 
    public PackageManager get() {
        return providePackageManager$fgs_impl_release((Context) this.contextProvider.get());
    }

    public static FgsAndroidModule_Companion_ProvidePackageManager$fgs_impl_releaseFactory create(Provider provider) {
        return new FgsAndroidModule_Companion_ProvidePackageManager$fgs_impl_releaseFactory(provider);
    }

    /**
     * Callable without a factory instance. The result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static PackageManager providePackageManager$fgs_impl_release(Context context) {
        PackageManager manager = FgsAndroidModule.Companion.providePackageManager$fgs_impl_release(context);
        // Turns a null module result into a NullPointerException.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}

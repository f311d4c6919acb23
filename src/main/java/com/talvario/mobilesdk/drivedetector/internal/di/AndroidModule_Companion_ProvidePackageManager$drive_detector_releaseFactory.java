/*
 * Supplies a PackageManager by passing the Context from its provider to AndroidModule.Companion.
 * The factory holds only that provider, so each get call resolves a Context and asks the module
 * again.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvidePackageManager$drive_detector_releaseFactory implements Factory<PackageManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvidePackageManager$drive_detector_releaseFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvidePackageManager$drive_detector_releaseFactory create(
            Provider<Context> contextProvider) {
        return new AndroidModule_Companion_ProvidePackageManager$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * Static path for callers with a Context at hand. If the module returns null,
     * checkNotNullFromProvides throws NullPointerException rather than returning it.
     */
    public static PackageManager providePackageManager$drive_detector_release(Context context) {
        PackageManager manager = AndroidModule.Companion.providePackageManager$drive_detector_release(context);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public PackageManager get() {
        return providePackageManager$drive_detector_release(contextProvider.get());
    }
}

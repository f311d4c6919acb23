/*
 * Supplies a PackageInfo that AndroidModule.Companion builds from a Context and a PackageManager,
 * each taken from its own provider. Nothing is cached: each get call resolves both inputs and asks
 * the module again.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideApplicationPackageInfoFactory implements Factory<PackageInfo> {
    private final Provider<Context> contextProvider;
    private final Provider<PackageManager> packageManagerProvider;

    public AndroidModule_Companion_ProvideApplicationPackageInfoFactory(
            Provider<Context> contextProvider,
            Provider<PackageManager> packageManagerProvider) {
        this.contextProvider = contextProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    public static AndroidModule_Companion_ProvideApplicationPackageInfoFactory create(
            Provider<Context> contextProvider,
            Provider<PackageManager> packageManagerProvider) {
        return new AndroidModule_Companion_ProvideApplicationPackageInfoFactory(
                contextProvider, packageManagerProvider);
    }

    /**
     * Static path for callers that already hold both inputs. If the module returns null,
     * checkNotNullFromProvides throws NullPointerException.
     */
    public static PackageInfo provideApplicationPackageInfo(
            Context context,
            PackageManager packageManager) {
        PackageInfo info = AndroidModule.Companion.provideApplicationPackageInfo(context, packageManager);
        Preconditions.checkNotNullFromProvides(info);
        return info;
    }

    @Override
    public PackageInfo get() {
        // Java evaluates arguments left to right, so the Context provider is queried before the
        // PackageManager provider.
        return provideApplicationPackageInfo(contextProvider.get(), packageManagerProvider.get());
    }
}

package com.talvario.mobilesdk.drivedetector.internal.di;

import F4.c_2;

import T4.a_2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.work.state.f_2;

/**
 * This factory needs two inputs. The Context and the PackageManager are both read from their
 * fields on every get().
 */
public final class AndroidModule_Companion_ProvideApplicationPackageInfoFactory implements c_2<PackageInfo> {
    private final a_2<Context> contextProvider;
    private final a_2<PackageManager> packageManagerProvider;

    public AndroidModule_Companion_ProvideApplicationPackageInfoFactory(
            a_2<Context> contextProvider,
            a_2<PackageManager> packageManagerProvider) {
        this.contextProvider = contextProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    public static AndroidModule_Companion_ProvideApplicationPackageInfoFactory create(
            a_2<Context> contextProvider,
            a_2<PackageManager> packageManagerProvider) {
        return new AndroidModule_Companion_ProvideApplicationPackageInfoFactory(
                contextProvider, packageManagerProvider);
    }

    /**
     * Argument order follows AndroidModule.Companion.provideApplicationPackageInfo: context first,
     * then package manager. Both come from the caller.
     */
    public static PackageInfo provideApplicationPackageInfo(
            Context context,
            PackageManager packageManager) {
        PackageInfo info = AndroidModule.Companion.provideApplicationPackageInfo(context, packageManager);
        f_2.y(info);
        return info;
    }

    @Override
    public PackageInfo get() {
        return provideApplicationPackageInfo(contextProvider.get(), packageManagerProvider.get());
    }
}

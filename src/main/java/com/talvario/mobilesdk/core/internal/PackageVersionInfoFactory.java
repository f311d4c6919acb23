/*
 * Dagger factory that wraps the provided PackageInfo in a new PackageVersionInfo.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageVersionInfoFactory implements Factory {
    private final Provider provider;

    public PackageVersionInfoFactory(Provider provider) {
        this.provider = provider;
    }

    public static PackageVersionInfoFactory create(Provider provider) {
        return new PackageVersionInfoFactory(provider);
    }

    @Override
    public PackageVersionInfo get() {
        // Resolves the provider on each call, so each get returns a new wrapper.
        return create((PackageInfo) this.provider.get());
    }

    /**
     * Overload of create taking a PackageInfo; the other create takes a Provider and returns the
     * factory.
     */
    public static PackageVersionInfo create(PackageInfo packageInfo) {
        return new PackageVersionInfo(packageInfo);
    }
}

/*
 * Supplies a new CrashSettingsManagerImpl per request, built around whatever CrashDetectionApi the
 * provider yields. newInstance skips the provider, and create is equivalent to the constructor.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new CrashSettingsManagerImpl from the provider's current
 * CrashDetectionApi on every get().
 */
public final class CrashDataSourceFactory implements Factory<CrashSettingsManagerImpl> {
    private final Provider<CrashDetectionApi> sourceProvider;

    public CrashDataSourceFactory(Provider<CrashDetectionApi> provider) {
        this.sourceProvider = provider;
    }

    public CrashSettingsManagerImpl get() {
        // The provider is queried on every get(), so its own scoping decides whether managers
        // share one api.
        return newInstance(this.sourceProvider.get());
    }

    public static CrashDataSourceFactory create(Provider<CrashDetectionApi> provider) {
        return new CrashDataSourceFactory(provider);
    }

    public static CrashSettingsManagerImpl newInstance(CrashDetectionApi crashDetectionApi) {
        return new CrashSettingsManagerImpl(crashDetectionApi);
    }
}

/*
 * Dagger factory for CrashSettingsUpdaterImpl with three dependencies: an IdProvider, a
 * CrashDetectionApi and CrashDetectionDefaults. get() resolves all three providers and passes them
 * to newInstance(), so each call builds a new updater.
 */
package com.talvario.mobilesdk.crash.internal;

import javax.inject.Provider;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;

import dagger.internal.Factory;

public final class CrashSettingsUpdaterImplFactory implements Factory {
    private final Provider defaultsProvider;
    private final Provider idProvider;
    private final Provider repositoryProvider;

    /**
     * Arguments come in the order id, repository, defaults, unlike the field order above. create()
     * callers must keep this order, or the casts in get() fail.
     */
    public CrashSettingsUpdaterImplFactory(Provider provider, Provider provider2, Provider provider3) {
        this.idProvider = provider;
        this.repositoryProvider = provider2;
        this.defaultsProvider = provider3;
    }

    public static CrashSettingsUpdaterImplFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new CrashSettingsUpdaterImplFactory(provider, provider2, provider3);
    }

    /**
     * The parameter named crashSettingsRepository is typed CrashDetectionApi, and that is the type
     * the repository provider must yield.
     */
    public static CrashSettingsUpdaterImpl newInstance(IdProvider idProvider, CrashDetectionApi crashSettingsRepository, CrashDetectionDefaults crashDetectionDefaults) {
        return new CrashSettingsUpdaterImpl(idProvider, crashSettingsRepository, crashDetectionDefaults);
    }

    @Override
    public final CrashSettingsUpdaterImpl get() {
        return newInstance((IdProvider) this.idProvider.get(), (CrashDetectionApi) this.repositoryProvider.get(), (CrashDetectionDefaults) this.defaultsProvider.get());
    }
}

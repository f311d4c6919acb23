/*
 * Dagger factory that holds a CrashDetectionApi provider and builds a new CrashSettingsRefresher
 * around the resolved API on each get. createRepository does the same build from an API value,
 * without a provider.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CrashDetectionRepositoryFactory implements Factory<CrashSettingsRefresher> {
    private final Provider<CrashDetectionApi> provider;

    public CrashDetectionRepositoryFactory(Provider<CrashDetectionApi> provider) {
        this.provider = provider;
    }

    public static CrashDetectionRepositoryFactory create(Provider<CrashDetectionApi> provider) {
        return new CrashDetectionRepositoryFactory(provider);
    }

    public static CrashSettingsRefresher createRepository(CrashDetectionApi crashDetectionApi) {
        return new CrashSettingsRefresher(crashDetectionApi);
    }

    @Override
    public CrashSettingsRefresher get() {
        return createRepository(this.provider.get());
    }
}

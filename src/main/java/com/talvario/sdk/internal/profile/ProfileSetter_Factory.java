/*
 * Dagger factory that builds ProfileSetter from a CoreProfileDataStore and a Configuration. get()
 * reads both providers on each call, so every call on this factory returns a new setter.
 */
package com.talvario.sdk.internal.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.types.Configuration;

public final class ProfileSetter_Factory implements Factory {
    private final Provider configurationProvider;
    private final Provider storeProvider;

    /**
     * The store provider comes first and the configuration second, matching ProfileSetter's
     * constructor. Swapping them compiles but fails at the casts in get().
     */
    public ProfileSetter_Factory(Provider storeProvider, Provider configurationProvider) {
        this.storeProvider = storeProvider;
        this.configurationProvider = configurationProvider;
    }

    public static ProfileSetter_Factory create(Provider storeProvider, Provider configurationProvider) {
        return new ProfileSetter_Factory(storeProvider, configurationProvider);
    }

    public static ProfileSetter newInstance(CoreProfileDataStore coreProfileDataStore, Configuration configuration) {
        return new ProfileSetter(coreProfileDataStore, configuration);
    }

    @Override
    public ProfileSetter get() {
        return newInstance((CoreProfileDataStore) this.storeProvider.get(), (Configuration) this.configurationProvider.get());
    }
}

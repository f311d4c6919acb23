package com.talvario.sdk.internal.profile;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.types.Configuration;

public final class ProfileSetter_Factory implements c_2 {
    private final a_2 configurationProvider;
    private final a_2 storeProvider;

    /**
     * Takes the store provider before the configuration provider, matching ProfileSetter's
     * constructor; each get() builds a new setter.
     */
    public ProfileSetter_Factory(a_2 storeProvider, a_2 configurationProvider) {
        this.storeProvider = storeProvider;
        this.configurationProvider = configurationProvider;
    }

    public static ProfileSetter_Factory create(a_2 storeProvider, a_2 configurationProvider) {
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

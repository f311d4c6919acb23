package com.talvario.sdk.internal.di;

import F4.c_2;

import T4.a_2;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;

import app.work.state.f_2;

/**
 * Builds a CoreProfileDataStore from four dependencies. This class keeps no instance, so each
 * get() call goes back to SdkModule.COMPANION.
 */
public final class SdkModule_Companion_ProvideCoreProfileDataStoreFactory implements c_2<CoreProfileDataStore> {
    private final a_2<Context> contextProvider;
    private final a_2<SharedPreferences> preferencesProvider;
    private final a_2<Configuration> configurationProvider;
    private final a_2<SecretsProvider> secretsProvider;

    /**
     * Parameters come in the order context, secrets, preferences, configuration, which is not the
     * field order. create() and get() use this same order.
     */
    public SdkModule_Companion_ProvideCoreProfileDataStoreFactory(a_2<Context> contextProvider, a_2<SecretsProvider> secretsProvider, a_2<SharedPreferences> preferencesProvider, a_2<Configuration> configurationProvider) {
        this.contextProvider = contextProvider;
        this.secretsProvider = secretsProvider;
        this.preferencesProvider = preferencesProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public CoreProfileDataStore get() {
        return provideCoreProfileDataStore(this.contextProvider.get(), this.secretsProvider.get(), this.preferencesProvider.get(), this.configurationProvider.get());
    }

    public static SdkModule_Companion_ProvideCoreProfileDataStoreFactory create(a_2<Context> contextProvider, a_2<SecretsProvider> secretsProvider, a_2<SharedPreferences> preferencesProvider, a_2<Configuration> configurationProvider) {
        return new SdkModule_Companion_ProvideCoreProfileDataStoreFactory(contextProvider, secretsProvider, preferencesProvider, configurationProvider);
    }

    /**
     * Shared by get() and outside callers, so both paths run the same f_2.y step on the store
     * before returning it.
     */
    public static CoreProfileDataStore provideCoreProfileDataStore(Context context, SecretsProvider secretsProvider, SharedPreferences sharedPreferences, Configuration configuration) {
        CoreProfileDataStore store = SdkModule.COMPANION.provideCoreProfileDataStore(context, secretsProvider, sharedPreferences, configuration);
        f_2.y(store);
        return store;
    }
}

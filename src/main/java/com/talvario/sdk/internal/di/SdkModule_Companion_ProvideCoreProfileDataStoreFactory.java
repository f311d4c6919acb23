/*
 * Builds a CoreProfileDataStore by taking a Context, a SecretsProvider, SharedPreferences and a
 * Configuration from four providers and passing them to SdkModule.COMPANION. The get() path and
 * the static provideCoreProfileDataStore path both end in the same module call and the same null
 * check. The factory holds only provider references and caches nothing, so each get() asks every
 * provider again and calls the module again.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;

import dagger.internal.Preconditions;

public final class SdkModule_Companion_ProvideCoreProfileDataStoreFactory implements Factory<CoreProfileDataStore> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Configuration> configurationProvider;
    private final Provider<SecretsProvider> secretsProvider;

    /**
     * The parameter order here (context, secrets, preferences, configuration) differs from the
     * order the fields are declared in. create() and get() use the parameter order, so callers
     * must pass the providers in that sequence.
     */
    public SdkModule_Companion_ProvideCoreProfileDataStoreFactory(Provider<Context> contextProvider, Provider<SecretsProvider> secretsProvider, Provider<SharedPreferences> preferencesProvider, Provider<Configuration> configurationProvider) {
        this.contextProvider = contextProvider;
        this.secretsProvider = secretsProvider;
        this.preferencesProvider = preferencesProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public CoreProfileDataStore get() {
        // Java evaluates the provider calls left to right in argument order, so a provider that
        // throws stops the call before the module method runs.
        return provideCoreProfileDataStore(this.contextProvider.get(), this.secretsProvider.get(), this.preferencesProvider.get(), this.configurationProvider.get());
    }

    public static SdkModule_Companion_ProvideCoreProfileDataStoreFactory create(Provider<Context> contextProvider, Provider<SecretsProvider> secretsProvider, Provider<SharedPreferences> preferencesProvider, Provider<Configuration> configurationProvider) {
        return new SdkModule_Companion_ProvideCoreProfileDataStoreFactory(contextProvider, secretsProvider, preferencesProvider, configurationProvider);
    }

    /**
     * Shared by get() and outside callers, so both paths run the same Preconditions.checkNotNullFromProvides step on the store
     * before returning it.
     */
    public static CoreProfileDataStore provideCoreProfileDataStore(Context context, SecretsProvider secretsProvider, SharedPreferences sharedPreferences, Configuration configuration) {
        CoreProfileDataStore store = SdkModule.COMPANION.provideCoreProfileDataStore(context, secretsProvider, sharedPreferences, configuration);
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }
}

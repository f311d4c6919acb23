/*
 * Dagger factory for the SDK configuration object built through the module companion. Each get()
 * resolves four providers: a DataStore, a Json instance, SharedPreferences and a CoroutineScope.
 * It passes them, in that order, to the companion's provide method and rejects a null result.
 */
package com.talvario.sdk.internal.config;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class CmtConfigurationModule_Companion_ProvideDrivewellSdkConfigurationFactory implements Factory {

    /**
     * Raw Provider types. Each value is cast to its expected type inside get().
     */
    private final Provider dataStoreProvider;
    private final Provider jsonProvider;
    private final Provider preferencesProvider;
    private final Provider scopeProvider;

    public CmtConfigurationModule_Companion_ProvideDrivewellSdkConfigurationFactory(Provider dataStoreProvider, Provider jsonProvider, Provider preferencesProvider, Provider scopeProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.jsonProvider = jsonProvider;
        this.preferencesProvider = preferencesProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public DrivewellSdkConfiguration get() {
        // The argument order matters. It must match the provide method's signature of data store,
        // JSON, preferences, then scope.
        return provideDrivewellSdkConfiguration((DataStore) this.dataStoreProvider.get(), (Json) this.jsonProvider.get(), (SharedPreferences) this.preferencesProvider.get(), (CoroutineScope) this.scopeProvider.get());
    }

    /**
     * Only stores the four providers. Nothing is resolved until get().
     */
    public static CmtConfigurationModule_Companion_ProvideDrivewellSdkConfigurationFactory create(Provider dataStoreProvider, Provider jsonProvider, Provider preferencesProvider, Provider scopeProvider) {
        return new CmtConfigurationModule_Companion_ProvideDrivewellSdkConfigurationFactory(dataStoreProvider, jsonProvider, preferencesProvider, scopeProvider);
    }

    /**
     * Delegates to the module companion rather than to a constructor. Compare the other factory
     * for the same type, which calls a five-argument constructor directly.
     */
    public static DrivewellSdkConfiguration provideDrivewellSdkConfiguration(DataStore dataStore, Json json, SharedPreferences sharedPreferences, CoroutineScope coroutineScope) {
        DrivewellSdkConfiguration provideDrivewellSdkConfiguration = CmtConfigurationModule.Companion.provideDrivewellSdkConfiguration(dataStore, json, sharedPreferences, coroutineScope);
        // Throws if the module returned null, so injection sites never receive a null
        // configuration.
        Preconditions.checkNotNullFromProvides(provideDrivewellSdkConfiguration);
        return provideDrivewellSdkConfiguration;
    }
}

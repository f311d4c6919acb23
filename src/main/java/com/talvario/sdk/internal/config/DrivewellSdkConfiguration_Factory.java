/*
 * Dagger factory that builds the SDK configuration object by calling its five-argument constructor
 * directly. It differs from the module-companion factory for the same type, which takes four
 * inputs and delegates to the module.
 */
package com.talvario.sdk.internal.config;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.json.Json;

/**
 * Builds a new DrivewellSdkConfiguration on every get(). The extra provider supplies a
 * Function2 (the log function) as the fifth argument.
 */
public final class DrivewellSdkConfiguration_Factory implements Factory {

    /**
     * Raw Provider types. The casts in get() fix each value's type, with the fifth cast to
     * Function2.
     */
    private final Provider dataStoreProvider;
    private final Provider jsonProvider;
    private final Provider preferencesProvider;
    private final Provider scopeProvider;
    private final Provider extraProvider;

    public DrivewellSdkConfiguration_Factory(Provider dataStoreProvider, Provider jsonProvider, Provider preferencesProvider, Provider scopeProvider, Provider extraProvider){
        this.dataStoreProvider = dataStoreProvider;
        this.jsonProvider = jsonProvider;
        this.preferencesProvider = preferencesProvider;
        this.scopeProvider = scopeProvider;
        this.extraProvider = extraProvider;
    }

    @Override
    public DrivewellSdkConfiguration get() {
        // All five providers are resolved and a new object is constructed on every call. The
        // argument order must match the constructor.
        return newInstance((DataStore) this.dataStoreProvider.get(), (Json) this.jsonProvider.get(), (SharedPreferences) this.preferencesProvider.get(), (CoroutineScope) this.scopeProvider.get(), (Function2) this.extraProvider.get());
    }

    /**
     * Only stores the providers. Nothing is resolved until get().
     */
    public static DrivewellSdkConfiguration_Factory create(Provider dataStoreProvider, Provider jsonProvider, Provider preferencesProvider, Provider scopeProvider, Provider extraProvider) {
        return new DrivewellSdkConfiguration_Factory(dataStoreProvider, jsonProvider, preferencesProvider, scopeProvider, extraProvider);
    }

    /**
     * Builds the object from resolved values, with no Dagger wiring involved.
     */
    public static DrivewellSdkConfiguration newInstance(DataStore dataStore, Json json, SharedPreferences sharedPreferences, CoroutineScope coroutineScope, Function2 extra){
        return new DrivewellSdkConfiguration(dataStore, json, sharedPreferences, coroutineScope, extra);
    }
}

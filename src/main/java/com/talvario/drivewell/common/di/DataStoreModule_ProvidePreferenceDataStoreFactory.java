/*
 * Dagger factory for the preferences DataStore that DataStoreModule's single INSTANCE builds from
 * a Context taken from its provider.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Preconditions;

public final class DataStoreModule_ProvidePreferenceDataStoreFactory implements Factory {
    private final Provider appContextProvider;

    public DataStoreModule_ProvidePreferenceDataStoreFactory(Provider provider) {
        this.appContextProvider = provider;
    }

    public static DataStoreModule_ProvidePreferenceDataStoreFactory create(Provider provider) {
        return new DataStoreModule_ProvidePreferenceDataStoreFactory(provider);
    }

    public static DataStore providePreferenceDataStore(Context context) {
        // Goes through the module's INSTANCE, so the module is one shared object rather than an
        // instance passed into the factory.
        DataStore dataStore = DataStoreModule.INSTANCE.providePreferenceDataStore(context);
        Preconditions.checkNotNullFromProvides(dataStore);
        return dataStore;
    }

    @Override
    public DataStore get() {
        // Resolves the Context and returns what the module provides on each call. Nothing is
        // cached here, so any sharing of one DataStore has to come from the module or the
        // injector.
        return providePreferenceDataStore((Context) this.appContextProvider.get());
    }
}

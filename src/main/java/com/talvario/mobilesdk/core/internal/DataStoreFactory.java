/*
 * Dagger factory that builds a DataStore from the provided Context by calling
 * DataStoreProvider.Companion.createDataStore, rejecting a null result.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreFactory implements Factory {
    private final Provider provider;

    public DataStoreFactory(Provider provider) {
        this.provider = provider;
    }

    public static DataStoreFactory create(Provider provider) {
        return new DataStoreFactory(provider);
    }

    @Override
    public DataStore get() {
        // Resolves the Context and calls createDataStore on every get; this factory keeps no
        // instance of its own.
        return provideDataStore((Context) this.provider.get());
    }

    public static DataStore provideDataStore(Context context) {
        DataStore provideStore = DataStoreProvider.Companion.createDataStore(context);
        Preconditions.checkNotNull(provideStore);
        return provideStore;
    }
}

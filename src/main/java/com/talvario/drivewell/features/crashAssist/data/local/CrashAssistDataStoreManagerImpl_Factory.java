/*
 * Dagger factory: get pulls a DataStore from the raw Provider, casts it unchecked and hands it to
 * newInstance, so every get builds a new CrashAssistDataStoreManagerImpl; create only wraps the
 * provider.
 */
package com.talvario.drivewell.features.crashAssist.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

public final class CrashAssistDataStoreManagerImpl_Factory implements Factory {
    private final Provider dataStoreProvider;

    public CrashAssistDataStoreManagerImpl_Factory(Provider dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static CrashAssistDataStoreManagerImpl_Factory create(Provider dataStoreProvider) {
        return new CrashAssistDataStoreManagerImpl_Factory(dataStoreProvider);
    }

    public static CrashAssistDataStoreManagerImpl newInstance(DataStore dataStore) {
        return new CrashAssistDataStoreManagerImpl(dataStore);
    }

    @Override
    public CrashAssistDataStoreManagerImpl get() {
        // A provider bound to something other than a DataStore fails here with ClassCastException.
        return newInstance((DataStore) dataStoreProvider.get());
    }
}

/*
 * Dagger factory for ContactDataStoreManagerImpl: create wraps a Provider of a DataStore, and get
 * pulls a DataStore from it and passes it to newInstance.
 */
package com.talvario.drivewell.features.crashAssist.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

public final class ContactDataStoreManagerImpl_Factory implements Factory {
    private final Provider dataStoreProvider;

    public ContactDataStoreManagerImpl_Factory(Provider dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static ContactDataStoreManagerImpl_Factory create(Provider dataStoreProvider) {
        return new ContactDataStoreManagerImpl_Factory(dataStoreProvider);
    }

    public static ContactDataStoreManagerImpl newInstance(DataStore dataStore) {
        return new ContactDataStoreManagerImpl(dataStore);
    }

    @Override
    public ContactDataStoreManagerImpl get() {
        // The Provider is raw, so this cast is unchecked and a wrong binding fails here with
        // ClassCastException; every get builds a new manager.
        return newInstance((DataStore) dataStoreProvider.get());
    }
}

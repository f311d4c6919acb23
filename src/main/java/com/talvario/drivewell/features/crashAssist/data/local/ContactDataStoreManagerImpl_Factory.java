package com.talvario.drivewell.features.crashAssist.data.local;

import F4.c_2;

import T4.a_2;

import androidx.datastore.core.DataStore;

public final class ContactDataStoreManagerImpl_Factory implements c_2 {
    private final a_2 dataStoreProvider;

    public ContactDataStoreManagerImpl_Factory(a_2 dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static ContactDataStoreManagerImpl_Factory create(a_2 dataStoreProvider) {
        return new ContactDataStoreManagerImpl_Factory(dataStoreProvider);
    }

    public static ContactDataStoreManagerImpl newInstance(DataStore dataStore) {
        return new ContactDataStoreManagerImpl(dataStore);
    }

    /**
     * Builds a fresh ContactDataStoreManagerImpl on every call. The DataStore cast is unchecked,
     * so a wrong binding fails here with ClassCastException.
     */
    @Override
    public ContactDataStoreManagerImpl get() {
        return newInstance((DataStore) dataStoreProvider.get());
    }
}

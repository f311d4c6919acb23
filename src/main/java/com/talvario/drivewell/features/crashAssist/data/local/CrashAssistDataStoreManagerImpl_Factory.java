package com.talvario.drivewell.features.crashAssist.data.local;

import F4.c_2;

import T4.a_2;

import androidx.datastore.core.DataStore;

public final class CrashAssistDataStoreManagerImpl_Factory implements c_2 {
    private final a_2 dataStoreProvider;

    public CrashAssistDataStoreManagerImpl_Factory(a_2 dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static CrashAssistDataStoreManagerImpl_Factory create(a_2 dataStoreProvider) {
        return new CrashAssistDataStoreManagerImpl_Factory(dataStoreProvider);
    }

    public static CrashAssistDataStoreManagerImpl newInstance(DataStore dataStore) {
        return new CrashAssistDataStoreManagerImpl(dataStore);
    }

    /**
     * Builds a fresh CrashAssistDataStoreManagerImpl on every call. The DataStore cast is
     * unchecked, so a wrong binding fails here with ClassCastException.
     */
    @Override
    public CrashAssistDataStoreManagerImpl get() {
        return newInstance((DataStore) dataStoreProvider.get());
    }
}

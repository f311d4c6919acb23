/*
 * Dagger factory for CrashAssistServiceImpl: create wraps a Provider of the crash-assist store,
 * and every get fetches a store and builds a new service around it.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManager;

public final class CrashAssistServiceImpl_Factory implements Factory {
    private final Provider crashAssistDataStoreManagerProvider;

    public CrashAssistServiceImpl_Factory(Provider crashAssistDataStoreManagerProvider) {
        this.crashAssistDataStoreManagerProvider = crashAssistDataStoreManagerProvider;
    }

    @Override
    public CrashAssistServiceImpl get() {
        // Unchecked cast from the raw Provider; a store of the wrong type fails here, and a null
        // one fails in the service constructor's not-null check.
        return newInstance((CrashAssistDataStoreManager) this.crashAssistDataStoreManagerProvider.get());
    }

    public static CrashAssistServiceImpl_Factory create(Provider crashAssistDataStoreManagerProvider) {
        return new CrashAssistServiceImpl_Factory(crashAssistDataStoreManagerProvider);
    }

    public static CrashAssistServiceImpl newInstance(CrashAssistDataStoreManager crashAssistDataStoreManager) {
        return new CrashAssistServiceImpl(crashAssistDataStoreManager);
    }
}

package com.talvario.drivewell.features.crashAssist.data.service;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManager;

public final class CrashAssistServiceImpl_Factory implements c_2 {
    private final a_2 crashAssistDataStoreManagerProvider;

    public CrashAssistServiceImpl_Factory(a_2 crashAssistDataStoreManagerProvider) {
        this.crashAssistDataStoreManagerProvider = crashAssistDataStoreManagerProvider;
    }

    /**
     * Creates a new service per call, taking the manager from the provider each time with an
     * unchecked cast.
     */
    @Override
    public CrashAssistServiceImpl get() {
        return newInstance((CrashAssistDataStoreManager) this.crashAssistDataStoreManagerProvider.get());
    }

    public static CrashAssistServiceImpl_Factory create(a_2 crashAssistDataStoreManagerProvider) {
        return new CrashAssistServiceImpl_Factory(crashAssistDataStoreManagerProvider);
    }

    public static CrashAssistServiceImpl newInstance(CrashAssistDataStoreManager crashAssistDataStoreManager) {
        return new CrashAssistServiceImpl(crashAssistDataStoreManager);
    }
}

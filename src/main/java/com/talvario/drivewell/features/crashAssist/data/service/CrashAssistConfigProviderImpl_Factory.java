package com.talvario.drivewell.features.crashAssist.data.service;

import F4.c_2;

import T4.a_2;

import kotlinx.coroutines.CoroutineScope;

public final class CrashAssistConfigProviderImpl_Factory implements c_2 {
    private final a_2 scopeProvider;

    public CrashAssistConfigProviderImpl_Factory(a_2 scopeProvider) {
        this.scopeProvider = scopeProvider;
    }

    public static CrashAssistConfigProviderImpl_Factory create(a_2 scopeProvider) {
        return new CrashAssistConfigProviderImpl_Factory(scopeProvider);
    }

    public static CrashAssistConfigProviderImpl newInstance(CoroutineScope coroutineScope) {
        return new CrashAssistConfigProviderImpl(coroutineScope);
    }

    /**
     * Every call yields a new config provider, bound to whatever scope the provider returns at
     * that moment.
     */
    @Override
    public CrashAssistConfigProviderImpl get() {
        return newInstance((CoroutineScope) scopeProvider.get());
    }
}

/*
 * Dagger factory for CrashAssistConfigProviderImpl: create wraps a Provider of a CoroutineScope,
 * and get builds a new instance around the scope it yields on each call.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CrashAssistConfigProviderImpl_Factory implements Factory {
    private final Provider scopeProvider;

    public CrashAssistConfigProviderImpl_Factory(Provider scopeProvider) {
        this.scopeProvider = scopeProvider;
    }

    public static CrashAssistConfigProviderImpl_Factory create(Provider scopeProvider) {
        return new CrashAssistConfigProviderImpl_Factory(scopeProvider);
    }

    public static CrashAssistConfigProviderImpl newInstance(CoroutineScope coroutineScope) {
        return new CrashAssistConfigProviderImpl(coroutineScope);
    }

    @Override
    public CrashAssistConfigProviderImpl get() {
        // The raw Provider's value is cast to CoroutineScope without a check, so a wrong binding
        // fails here.
        return newInstance((CoroutineScope) scopeProvider.get());
    }
}

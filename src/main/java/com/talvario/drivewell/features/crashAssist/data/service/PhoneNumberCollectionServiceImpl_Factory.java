/*
 * Dagger factory for PhoneNumberCollectionServiceImpl, built around an ApiService; create wraps
 * the provider, and every get fetches an ApiService and returns a new service.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.data.service.ApiService;

public final class PhoneNumberCollectionServiceImpl_Factory implements Factory {
    private final Provider apiServiceProvider;

    public PhoneNumberCollectionServiceImpl_Factory(Provider apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static PhoneNumberCollectionServiceImpl_Factory create(Provider apiServiceProvider) {
        return new PhoneNumberCollectionServiceImpl_Factory(apiServiceProvider);
    }

    public static PhoneNumberCollectionServiceImpl newInstance(ApiService apiService) {
        return new PhoneNumberCollectionServiceImpl(apiService);
    }

    @Override
    public PhoneNumberCollectionServiceImpl get() {
        // The provider is asked on each call, so whether services share one ApiService depends on
        // how that provider is bound.
        return newInstance((ApiService) apiServiceProvider.get());
    }
}

/*
 * Factory that builds a ProfileFieldServiceImpl from an ApiService pulled from its untyped
 * provider; get makes a new instance on every call.
 */
package com.talvario.drivewell.common.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFieldServiceImpl_Factory implements Factory {
    private final Provider apiServiceProvider;

    @Override
    public ProfileFieldServiceImpl get() {
        // Casts the provider's value; any other type throws ClassCastException.
        return newInstance((ApiService) this.apiServiceProvider.get());
    }

    public ProfileFieldServiceImpl_Factory(Provider apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static ProfileFieldServiceImpl_Factory create(Provider apiServiceProvider) {
        return new ProfileFieldServiceImpl_Factory(apiServiceProvider);
    }

    public static ProfileFieldServiceImpl newInstance(ApiService apiService) {
        return new ProfileFieldServiceImpl(apiService);
    }
}

/*
 * Dagger factory for EmergencyContactsServiceImpl, built around an ApiService; create wraps the
 * provider, and each get fetches an ApiService and constructs a new service through newInstance.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.data.service.ApiService;

public final class EmergencyContactsServiceImpl_Factory implements Factory {
    private final Provider apiServiceProvider;

    public EmergencyContactsServiceImpl_Factory(Provider apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static EmergencyContactsServiceImpl_Factory create(Provider apiServiceProvider) {
        return new EmergencyContactsServiceImpl_Factory(apiServiceProvider);
    }

    public static EmergencyContactsServiceImpl newInstance(ApiService apiService) {
        return new EmergencyContactsServiceImpl(apiService);
    }

    @Override
    public EmergencyContactsServiceImpl get() {
        // The cast is unchecked, so a wrongly typed binding surfaces here as ClassCastException.
        return newInstance((ApiService) apiServiceProvider.get());
    }
}

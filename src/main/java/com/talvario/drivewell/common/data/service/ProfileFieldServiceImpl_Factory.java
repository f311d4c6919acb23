package com.talvario.drivewell.common.data.service;

import F4.c_2;

import T4.a_2;

/**
 * Each get() builds a new service around the resolved ApiService. The cast fails if the provider
 * yields another type.
 */
public final class ProfileFieldServiceImpl_Factory implements c_2 {
    private final a_2 apiServiceProvider;

    @Override
    public ProfileFieldServiceImpl get() {
        return newInstance((ApiService) this.apiServiceProvider.get());
    }

    public ProfileFieldServiceImpl_Factory(a_2 apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static ProfileFieldServiceImpl_Factory create(a_2 apiServiceProvider) {
        return new ProfileFieldServiceImpl_Factory(apiServiceProvider);
    }

    public static ProfileFieldServiceImpl newInstance(ApiService apiService) {
        return new ProfileFieldServiceImpl(apiService);
    }
}

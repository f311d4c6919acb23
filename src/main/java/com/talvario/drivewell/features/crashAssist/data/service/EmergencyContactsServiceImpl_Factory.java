package com.talvario.drivewell.features.crashAssist.data.service;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.common.data.service.ApiService;

public final class EmergencyContactsServiceImpl_Factory implements c_2 {
    private final a_2 apiServiceProvider;

    public EmergencyContactsServiceImpl_Factory(a_2 apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static EmergencyContactsServiceImpl_Factory create(a_2 apiServiceProvider) {
        return new EmergencyContactsServiceImpl_Factory(apiServiceProvider);
    }

    public static EmergencyContactsServiceImpl newInstance(ApiService apiService) {
        return new EmergencyContactsServiceImpl(apiService);
    }

    /**
     * Returns a new service per call and resolves the ApiService each time. The unchecked cast
     * fails here if the binding has another type.
     */
    @Override
    public EmergencyContactsServiceImpl get() {
        return newInstance((ApiService) apiServiceProvider.get());
    }
}

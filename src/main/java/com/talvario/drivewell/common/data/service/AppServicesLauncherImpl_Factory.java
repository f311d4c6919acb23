package com.talvario.drivewell.common.data.service;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.account.data.service.AppService;

import kotlinx.coroutines.CoroutineScope;

/**
 * Each get() resolves both providers and builds a new launcher, passing the scope first and then
 * the app service.
 */
public final class AppServicesLauncherImpl_Factory implements c_2 {
    private final a_2 scopeProvider;
    private final a_2 userProfileServiceProvider;

    @Override
    public AppServicesLauncherImpl get() {
        // The casts fail at runtime if a provider yields another type.
        return newInstance((CoroutineScope) this.scopeProvider.get(), (AppService) this.userProfileServiceProvider.get());
    }

    public AppServicesLauncherImpl_Factory(a_2 scopeProvider, a_2 userProfileServiceProvider) {
        this.scopeProvider = scopeProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }

    public static AppServicesLauncherImpl_Factory create(a_2 scopeProvider, a_2 userProfileServiceProvider) {
        return new AppServicesLauncherImpl_Factory(scopeProvider, userProfileServiceProvider);
    }

    public static AppServicesLauncherImpl newInstance(CoroutineScope coroutineScope, AppService appService) {
        return new AppServicesLauncherImpl(coroutineScope, appService);
    }
}

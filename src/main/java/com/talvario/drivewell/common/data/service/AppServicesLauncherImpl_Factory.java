/*
 * Factory for AppServicesLauncherImpl. It holds two untyped providers and, on each get, pulls a
 * CoroutineScope and an AppService from them. The create method wraps the providers, and
 * newInstance builds directly from values.
 */
package com.talvario.drivewell.common.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.account.data.service.AppService;

import kotlinx.coroutines.CoroutineScope;

public final class AppServicesLauncherImpl_Factory implements Factory {
    private final Provider scopeProvider;
    private final Provider userProfileServiceProvider;

    @Override
    public AppServicesLauncherImpl get() {
        // Builds a new instance on every call; a provider yielding the wrong type throws
        // ClassCastException here.
        return newInstance((CoroutineScope) this.scopeProvider.get(), (AppService) this.userProfileServiceProvider.get());
    }

    public AppServicesLauncherImpl_Factory(Provider scopeProvider, Provider userProfileServiceProvider) {
        this.scopeProvider = scopeProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }

    public static AppServicesLauncherImpl_Factory create(Provider scopeProvider, Provider userProfileServiceProvider) {
        return new AppServicesLauncherImpl_Factory(scopeProvider, userProfileServiceProvider);
    }

    public static AppServicesLauncherImpl newInstance(CoroutineScope coroutineScope, AppService appService) {
        return new AppServicesLauncherImpl(coroutineScope, appService);
    }
}

/*
 * Dagger factory that builds a CrashSettingsRepositoryImpl from a settings DAO, the crash settings
 * API, an IdProvider and Dispatchers. create only stores the four providers. get resolves every
 * provider on each call and hands the values to newInstance, which can also be called directly
 * when the dependencies are already at hand. Nothing is cached here, so each get yields a new
 * repository.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Dispatchers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CrashDependenciesFactory implements Factory<CrashSettingsRepositoryImpl> {
    private final Provider<Dispatchers> dispatchersProvider;
    private final Provider<IdProvider> driverIdProvider;
    private final Provider<CrashSettingsApi> endpointsProvider;
    private final Provider<CrashSettingsDao> settingsDaoProvider;

    public CrashDependenciesFactory(Provider<CrashSettingsDao> settingsDaoProvider, Provider<CrashSettingsApi> endpointsProvider, Provider<IdProvider> driverIdProvider, Provider<Dispatchers> dispatchersProvider) {
        this.settingsDaoProvider = settingsDaoProvider;
        this.endpointsProvider = endpointsProvider;
        this.driverIdProvider = driverIdProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static CrashDependenciesFactory create(Provider<CrashSettingsDao> settingsDaoProvider, Provider<CrashSettingsApi> endpointsProvider, Provider<IdProvider> driverIdProvider, Provider<Dispatchers> dispatchersProvider) {
        return new CrashDependenciesFactory(settingsDaoProvider, endpointsProvider, driverIdProvider, dispatchersProvider);
    }

    public static CrashSettingsRepositoryImpl newInstance(CrashSettingsDao crashSettingsDao, CrashSettingsApi crashSettingsApi, IdProvider idProvider, Dispatchers dispatcherProvider) {
        return new CrashSettingsRepositoryImpl(crashSettingsDao, crashSettingsApi, idProvider, dispatcherProvider);
    }

    @Override
    public CrashSettingsRepositoryImpl get() {
        // The providers are resolved in newInstance's parameter order. The field names differ from
        // their types: endpointsProvider supplies the CrashSettingsApi and driverIdProvider the
        // IdProvider.
        return newInstance(this.settingsDaoProvider.get(), this.endpointsProvider.get(), this.driverIdProvider.get(), this.dispatchersProvider.get());
    }
}

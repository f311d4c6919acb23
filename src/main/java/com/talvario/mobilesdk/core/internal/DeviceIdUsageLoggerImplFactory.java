/*
 * Dagger factory that builds a DeviceIdUsageLoggerImpl from a TokenSource and an AppInfoManager.
 * It reads them from its two providers in get(), or takes ready values through the static create
 * overload.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;

public final class DeviceIdUsageLoggerImplFactory implements Factory {
    private final javax.inject.Provider storageProvider;

    private final javax.inject.Provider managerProvider;

    public DeviceIdUsageLoggerImplFactory(javax.inject.Provider storageProvider, javax.inject.Provider managerProvider) {
        this.storageProvider = storageProvider;
        this.managerProvider = managerProvider;
    }

    /**
     * Shares its name with the value-taking create below, but this overload returns the factory,
     * not a logger. provider and provider2 become storageProvider and managerProvider, in that
     * order.
     */
    public static DeviceIdUsageLoggerImplFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new DeviceIdUsageLoggerImplFactory(provider, provider2);
    }

    public static DeviceIdUsageLoggerImpl create(TokenSource tokenSource, AppInfoManager appInfoManager) {
        return new DeviceIdUsageLoggerImpl(tokenSource, appInfoManager);
    }

    @Override
    public final DeviceIdUsageLoggerImpl get() {
        // The DeviceIdUsageLoggerImpl constructor fixes the order: storageProvider must yield the
        // TokenSource and managerProvider the AppInfoManager. A new logger is built on each call.
        return create((TokenSource) this.storageProvider.get(), (AppInfoManager) this.managerProvider.get());
    }
}

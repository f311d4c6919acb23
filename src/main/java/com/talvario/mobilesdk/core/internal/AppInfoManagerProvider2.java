package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;

public final class AppInfoManagerProvider2 implements c_2 {
    private final T4.a_2 storageProvider;

    private final T4.a_2 managerProvider;

    public AppInfoManagerProvider2(T4.a_2 storageProvider, T4.a_2 managerProvider) {
        this.storageProvider = storageProvider;
        this.managerProvider = managerProvider;
    }

    public static AppInfoManagerProvider2 create(T4.a_2 provider, T4.a_2 provider2) {
        return new AppInfoManagerProvider2(provider, provider2);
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

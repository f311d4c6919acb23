package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import com.talvario.mobilesdk.core.internal.database.CoreDatabase;
import com.talvario.mobilesdk.core.internal.database.InstallIdDao;

import app.work.state.f_2;

public final class StoreDaoProvider implements c_2 {
    private final T4.a_2 databaseProvider;

    public StoreDaoProvider(T4.a_2 databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static StoreDaoProvider create(T4.a_2 databaseProvider) {
        return new StoreDaoProvider(databaseProvider);
    }

    /**
     * Fetches the InstallIdDao from the given database through CoreModule and passes it to f_2.y
     * before returning it. Each get() asks the provider for the database again.
     */
    public static InstallIdDao provideStoreDao(CoreDatabase coreDatabase) {
        InstallIdDao installIdDao = CoreModule.INSTANCE.provideStoreDao(coreDatabase);
        f_2.y(installIdDao);
        return installIdDao;
    }

    @Override
    public final InstallIdDao get() {
        return provideStoreDao((CoreDatabase) this.databaseProvider.get());
    }
}

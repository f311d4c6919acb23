package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.internal.database.CoreDatabase;
import com.talvario.mobilesdk.core.internal.database.InstallIdDao;

import dagger.internal.Preconditions;

public final class StoreDaoProvider implements Factory {
    private final javax.inject.Provider databaseProvider;

    public StoreDaoProvider(javax.inject.Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static StoreDaoProvider create(javax.inject.Provider databaseProvider) {
        return new StoreDaoProvider(databaseProvider);
    }

    /**
     * Fetches the InstallIdDao from the given database through CoreModule and passes it to Preconditions.checkNotNullFromProvides
     * before returning it. Each get() asks the provider for the database again.
     */
    public static InstallIdDao provideStoreDao(CoreDatabase coreDatabase) {
        InstallIdDao installIdDao = CoreModule.INSTANCE.provideStoreDao(coreDatabase);
        Preconditions.checkNotNullFromProvides(installIdDao);
        return installIdDao;
    }

    @Override
    public final InstallIdDao get() {
        return provideStoreDao((CoreDatabase) this.databaseProvider.get());
    }
}

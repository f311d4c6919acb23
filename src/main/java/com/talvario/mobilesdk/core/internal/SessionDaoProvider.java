/*
 * Dagger factory that exposes the DeviceIdDataSource of the CoreDatabase supplied by an injected
 * provider. get() resolves the database and calls provideSessionDao.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.internal.database.CoreDatabase;

import dagger.internal.Preconditions;

public final class SessionDaoProvider implements Factory {
    /**
     * Must yield a CoreDatabase; the cast in get() throws otherwise.
     */
    private final javax.inject.Provider databaseProvider;

    public SessionDaoProvider(javax.inject.Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static SessionDaoProvider create(javax.inject.Provider databaseProvider) {
        return new SessionDaoProvider(databaseProvider);
    }

    /**
     * Fetches the DeviceIdDataSource from the given database through CoreModule and passes it to
     * Preconditions.checkNotNullFromProvides before returning it.
     */
    public static DeviceIdDataSource provideSessionDao(CoreDatabase coreDatabase) {
        DeviceIdDataSource deviceIdDataSource = CoreModule.INSTANCE.provideSessionDao(coreDatabase);
        Preconditions.checkNotNullFromProvides(deviceIdDataSource);
        return deviceIdDataSource;
    }

    @Override
    public final DeviceIdDataSource get() {
        // The database is requested again on each call; whether it is the same instance depends on
        // the injected provider.
        return provideSessionDao((CoreDatabase) this.databaseProvider.get());
    }
}

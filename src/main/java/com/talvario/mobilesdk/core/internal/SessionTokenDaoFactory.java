/*
 * Dagger factory for SessionTokenDao. get() takes the CoreDatabase from its provider and passes it
 * to provideSessionTokenDao, which gets the DAO from CoreModule.provideCacheDao.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.database.CoreDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fetches the SessionTokenDao of the database through CoreModule on each get().
 */
public final class SessionTokenDaoFactory implements Factory {
    private final Provider databaseProvider;

    public SessionTokenDaoFactory(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static SessionTokenDaoFactory create(Provider databaseProvider) {
        return new SessionTokenDaoFactory(databaseProvider);
    }

    @Override
    public SessionTokenDao get() {
        return provideSessionTokenDao((CoreDatabase) this.databaseProvider.get());
    }

    public static SessionTokenDao provideSessionTokenDao(CoreDatabase coreDatabase) {
        SessionTokenDao sessionTokenDao = CoreModule.INSTANCE.provideCacheDao(coreDatabase);
        // checkNotNullFromProvides throws NullPointerException if the module returned null, so a
        // null DAO fails here instead of in whatever code uses it later.
        Preconditions.checkNotNullFromProvides(sessionTokenDao);
        return sessionTokenDao;
    }
}

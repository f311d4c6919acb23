/*
 * Dagger factory that yields a CrashPollingConfigurationDao. get() pulls a CrashDatabase from the
 * injected provider and hands it to CrashDatabaseModule.INSTANCE.provideTripDao. The static
 * provideDao lets callers that already hold a database skip the provider.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Preconditions;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CrashDaoProvider implements Factory {
    private final Provider databaseProvider;

    public CrashDaoProvider(Provider provider) {
        databaseProvider = provider;
    }

    public static CrashDaoProvider create(Provider provider) {
        return new CrashDaoProvider(provider);
    }

    public static CrashPollingConfigurationDao provideDao(CrashDatabase crashDatabase) {
        CrashPollingConfigurationDao dao = CrashDatabaseModule.INSTANCE.provideTripDao(crashDatabase);
        // A null DAO from the module fails here with an exception instead of reaching consumers.
        Preconditions.checkNotNull(dao);
        return dao;
    }

    @Override
    public CrashPollingConfigurationDao get() {
        return provideDao((CrashDatabase) databaseProvider.get());
    }
}

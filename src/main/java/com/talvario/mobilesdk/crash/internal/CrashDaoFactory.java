/*
 * Dagger factory for CrashDao. get() pulls a CrashDatabase from the injected provider, passes it
 * to CrashDatabaseModule.provideCrashDao and rejects a null result. The factory keeps nothing of
 * its own, so every get() asks the provider and the module again.
 */
package com.talvario.mobilesdk.crash.internal;

import javax.inject.Provider;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CrashDaoFactory implements Factory {
    /**
     * Raw Provider expected to yield a CrashDatabase; get() casts its result.
     */
    private final Provider databaseProvider;

    public CrashDaoFactory(Provider provider) {
        this.databaseProvider = provider;
    }

    public static CrashDaoFactory create(Provider provider) {
        return new CrashDaoFactory(provider);
    }

    public static CrashDao provideCrashDao(CrashDatabase crashDatabase) {
        CrashDao provideCrashDao = CrashDatabaseModule.INSTANCE.provideCrashDao(crashDatabase);
        // Throws NullPointerException immediately if the module returns null.
        Preconditions.checkNotNullFromProvides(provideCrashDao);
        return provideCrashDao;
    }

    @Override
    public final CrashDao get() {
        return provideCrashDao((CrashDatabase) this.databaseProvider.get());
    }
}

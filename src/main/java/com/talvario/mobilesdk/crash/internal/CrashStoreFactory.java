/*
 * Builds a CrashEventSource on each get. It fetches a CrashDatabase from the provider and passes
 * it to CrashDatabaseModule.provideSessionDao.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

public final class CrashStoreFactory implements dagger.internal.Factory {
    private final javax.inject.Provider databaseProvider;

    public CrashStoreFactory(javax.inject.Provider provider) {
        this.databaseProvider = provider;
    }

    public static CrashStoreFactory create(javax.inject.Provider provider) {
        return new CrashStoreFactory(provider);
    }

    public static CrashEventSource provideCrashStore(CrashDatabase crashDatabase) {
        CrashEventSource provideCrashStore = CrashDatabaseModule.INSTANCE.provideSessionDao(crashDatabase);
        // Throws rather than return null when provideSessionDao yields nothing.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideCrashStore);
        return provideCrashStore;
    }

    @Override
    public CrashEventSource get() {
        // The provider must yield a CrashDatabase, or the cast fails with ClassCastException.
        return provideCrashStore((CrashDatabase) this.databaseProvider.get());
    }
}

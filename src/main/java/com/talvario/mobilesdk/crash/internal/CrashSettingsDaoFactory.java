/*
 * Dagger factory that yields the CrashSettingsDao. get() takes the CrashDatabase from the injected
 * provider and passes it to provideCrashDao, which asks CrashDatabaseModule for the DAO.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

public final class CrashSettingsDaoFactory implements dagger.internal.Factory {
    private final javax.inject.Provider databaseProvider;

    public CrashSettingsDaoFactory(javax.inject.Provider provider) {
        this.databaseProvider = provider;
    }

    public static CrashSettingsDaoFactory create(javax.inject.Provider provider) {
        return new CrashSettingsDaoFactory(provider);
    }

    public static CrashSettingsDao provideCrashDao(CrashDatabase crashDatabase) {
        CrashSettingsDao provideCrashDao = CrashDatabaseModule.INSTANCE.provideLocationDao(crashDatabase);
        // If the module returns null, Dagger's check throws here instead of handing null to the
        // graph.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideCrashDao);
        return provideCrashDao;
    }

    @Override
    public CrashSettingsDao get() {
        return provideCrashDao((CrashDatabase) this.databaseProvider.get());
    }
}

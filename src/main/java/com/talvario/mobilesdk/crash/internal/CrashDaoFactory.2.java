package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

/**
 * The database is looked up from the provider on every get. A provider yielding another type fails
 * with ClassCastException at that point.
 */
public final class CrashDaoFactory implements F4.c_2 {
    private final T4.a_2 databaseProvider;

    public CrashDaoFactory(T4.a_2 provider) {
        this.databaseProvider = provider;
    }

    public static CrashDaoFactory create(T4.a_2 provider) {
        return new CrashDaoFactory(provider);
    }

    public static CrashSettingsDao provideCrashDao(CrashDatabase crashDatabase) {
        CrashSettingsDao provideCrashDao = CrashDatabaseModule.INSTANCE.provideCrashDao(crashDatabase);
        n1.f_2.y(provideCrashDao);
        return provideCrashDao;
    }

    @Override
    public CrashSettingsDao get() {
        return provideCrashDao((CrashDatabase) this.databaseProvider.get());
    }
}

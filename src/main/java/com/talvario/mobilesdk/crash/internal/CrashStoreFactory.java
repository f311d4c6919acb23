package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

/**
 * The database is read from the provider on each get. The cast fails with ClassCastException if
 * the provider yields another type.
 */
public final class CrashStoreFactory implements F4.c_2 {
    private final T4.a_2 databaseProvider;

    public CrashStoreFactory(T4.a_2 provider) {
        this.databaseProvider = provider;
    }

    public static CrashStoreFactory create(T4.a_2 provider) {
        return new CrashStoreFactory(provider);
    }

    public static CrashEventSource provideCrashStore(CrashDatabase crashDatabase) {
        CrashEventSource provideCrashStore = CrashDatabaseModule.INSTANCE.provideCrashStore(crashDatabase);
        n1.f_2.y(provideCrashStore);
        return provideCrashStore;
    }

    @Override
    public CrashEventSource get() {
        return provideCrashStore((CrashDatabase) this.databaseProvider.get());
    }
}

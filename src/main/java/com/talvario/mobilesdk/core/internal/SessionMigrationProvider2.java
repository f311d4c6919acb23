package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

import com.talvario.mobilesdk.core.internal.session.migration.SessionMigratorImpl;
import com.talvario.mobilesdk.util.internal.Dispatchers2;

public final class SessionMigrationProvider2 implements c_2 {

    private final a_2 migrationProvider;
    private final a_2 cleanerProvider;
    private final a_2 tokenDaoProvider;
    private final a_2 dispatchersProvider;

    /**
     * Order is migration, cleaner, token DAO, dispatchers. A swapped provider passes construction
     * but fails with ClassCastException when get() casts it.
     */
    public SessionMigrationProvider2(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.migrationProvider = provider;
        this.cleanerProvider = provider2;
        this.tokenDaoProvider = provider3;
        this.dispatchersProvider = provider4;
    }

    /**
     * Same name as the provider factory below. Argument types select the overload, and this one
     * builds the migrator directly.
     */
    public static SessionMigratorImpl create(SessionMigration sessionMigration, SessionCleaner sessionCleaner, SessionTokenDao sessionTokenDao, Dispatchers2 dispatchers2) {
        return new SessionMigratorImpl(sessionMigration, sessionCleaner, sessionTokenDao, dispatchers2);
    }

    public static SessionMigrationProvider2 create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new SessionMigrationProvider2(provider, provider2, provider3, provider4);
    }

    @Override
    public SessionMigratorImpl get() {
        return create((SessionMigration) this.migrationProvider.get(), (SessionCleaner) this.cleanerProvider.get(), (SessionTokenDao) this.tokenDaoProvider.get(), (Dispatchers2) this.dispatchersProvider.get());
    }
}

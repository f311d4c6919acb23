/*
 * Supplies SessionMigratorImpl instances for injection from a session migration, a session
 * cleaner, a session token DAO and dispatchers. get reads the four providers in that order on
 * every call and passes them to the static create that takes plain objects, so each call builds a
 * new migrator. The other create overload, taking Provider arguments, builds this factory instead,
 * and the compiler picks between them by argument type.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.session.migration.SessionMigratorImpl;
import com.talvario.mobilesdk.util.internal.Dispatchers;

public final class SessionMigratorImplFactory implements Factory {

    private final Provider migrationProvider;
    private final Provider cleanerProvider;
    private final Provider tokenDaoProvider;
    private final Provider dispatchersProvider;

    /**
     * Arguments map by position to migration, cleaner, token DAO and dispatchers.
     */
    public SessionMigratorImplFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.migrationProvider = provider;
        this.cleanerProvider = provider2;
        this.tokenDaoProvider = provider3;
        this.dispatchersProvider = provider4;
    }

    public static SessionMigratorImpl create(SessionMigration sessionMigration, SessionCleaner sessionCleaner, SessionTokenDao sessionTokenDao, Dispatchers dispatchers2) {
        return new SessionMigratorImpl(sessionMigration, sessionCleaner, sessionTokenDao, dispatchers2);
    }

    public static SessionMigratorImplFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new SessionMigratorImplFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public SessionMigratorImpl get() {
        return create((SessionMigration) this.migrationProvider.get(), (SessionCleaner) this.cleanerProvider.get(), (SessionTokenDao) this.tokenDaoProvider.get(), (Dispatchers) this.dispatchersProvider.get());
    }
}

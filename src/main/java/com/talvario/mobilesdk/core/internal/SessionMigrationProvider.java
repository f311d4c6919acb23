/*
 * Dagger factory that builds a SessionMigration as a DriveWellSessionMigration. It uses a
 * SessionTokenDao, SharedPreferences, a KeyStoreHelper and Dispatchers held in four providers.
 * get() resolves each provider and passes the values to the static create overload, so each call
 * gives a new migration object.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.talvario.mobilesdk.core.internal.SessionMigration;
import com.talvario.mobilesdk.core.internal.session.migration.DriveWellSessionMigration;
import com.talvario.mobilesdk.util.internal.Dispatchers;

public final class SessionMigrationProvider implements Factory {
    private final javax.inject.Provider daoProvider;
    private final javax.inject.Provider preferencesProvider;
    /**
     * sessionProvider must yield the KeyStoreHelper and utilProvider the Dispatchers, matching the
     * casts in get().
     */
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider utilProvider;

    public SessionMigrationProvider(javax.inject.Provider daoProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider sessionProvider, javax.inject.Provider utilProvider) {
        this.daoProvider = daoProvider;
        this.preferencesProvider = preferencesProvider;
        this.sessionProvider = sessionProvider;
        this.utilProvider = utilProvider;
    }

    public static SessionMigrationProvider create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new SessionMigrationProvider(provider, provider2, provider3, provider4);
    }

    /**
     * The return type is the SessionMigration interface, and the arguments follow the
     * DriveWellSessionMigration constructor order.
     */
    public static SessionMigration create(SessionTokenDao sessionTokenDao, SharedPreferences sharedPreferences, KeyStoreHelper keyStoreHelper, Dispatchers dispatchers2) {
        return new DriveWellSessionMigration(sessionTokenDao, sharedPreferences, keyStoreHelper, dispatchers2);
    }

    @Override
    public final SessionMigration get() {
        // A provider wired to the wrong type throws ClassCastException here.
        return create((SessionTokenDao) this.daoProvider.get(), (SharedPreferences) this.preferencesProvider.get(), (KeyStoreHelper) this.sessionProvider.get(), (Dispatchers) this.utilProvider.get());
    }
}

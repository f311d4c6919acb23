package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import android.content.SharedPreferences;

import com.talvario.mobilesdk.core.internal.SessionMigration;
import com.talvario.mobilesdk.util.internal.Dispatchers2;

/**
 * Builds a new SessionMigration on every get().
 */
public final class SessionMigrationProvider implements c_2 {
    private final T4.a_2 daoProvider;
    private final T4.a_2 preferencesProvider;
    private final T4.a_2 sessionProvider;
    private final T4.a_2 utilProvider;

    public SessionMigrationProvider(T4.a_2 daoProvider, T4.a_2 preferencesProvider, T4.a_2 sessionProvider, T4.a_2 utilProvider) {
        this.daoProvider = daoProvider;
        this.preferencesProvider = preferencesProvider;
        this.sessionProvider = sessionProvider;
        this.utilProvider = utilProvider;
    }

    public static SessionMigrationProvider create(T4.a_2 provider, T4.a_2 provider2, T4.a_2 provider3, T4.a_2 provider4) {
        return new SessionMigrationProvider(provider, provider2, provider3, provider4);
    }

    public static SessionMigration create(SessionTokenDao sessionTokenDao, SharedPreferences sharedPreferences, KeyStoreHelper keyStoreHelper, Dispatchers2 dispatchers2) {
        return new SessionMigration(sessionTokenDao, sharedPreferences, keyStoreHelper, dispatchers2);
    }

    @Override
    public final SessionMigration get() {
        // Provider order follows the SessionMigration constructor. sessionProvider has to yield a
        // KeyStoreHelper and daoProvider a SessionTokenDao; a wrong type fails at runtime with
        // ClassCastException.
        return create((SessionTokenDao) this.daoProvider.get(), (SharedPreferences) this.preferencesProvider.get(), (KeyStoreHelper) this.sessionProvider.get(), (Dispatchers2) this.utilProvider.get());
    }
}

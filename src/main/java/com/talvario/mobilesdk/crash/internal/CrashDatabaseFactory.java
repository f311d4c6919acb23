/*
 * Dagger factory for CrashDatabase. Each get() takes a Context from the provider and delegates to
 * CrashDatabaseModule.provideCrashDatabase, then checks the result for null. This class caches no
 * database, so each get() calls the module again.
 */
package com.talvario.mobilesdk.crash.internal;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CrashDatabaseFactory implements Factory {
    /**
     * Raw Provider that must return a Context for the cast in get().
     */
    private final Provider contextProvider;

    public CrashDatabaseFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static CrashDatabaseFactory create(Provider provider) {
        return new CrashDatabaseFactory(provider);
    }

    public static CrashDatabase provideCrashDatabase(Context context) {
        CrashDatabase provideCrashDatabase = CrashDatabaseModule.INSTANCE.provideCrashDatabase(context);
        // A null database from the module fails here with a NullPointerException.
        Preconditions.checkNotNullFromProvides(provideCrashDatabase);
        return provideCrashDatabase;
    }

    @Override
    public final CrashDatabase get() {
        return provideCrashDatabase((Context) this.contextProvider.get());
    }
}

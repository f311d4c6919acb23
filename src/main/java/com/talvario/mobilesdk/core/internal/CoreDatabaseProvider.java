/*
 * Dagger factory that builds the encrypted CoreDatabase from an injected Context. get() resolves
 * the Context and calls provideDatabase, which delegates to CoreModule.createDatabase and checks
 * that the result is non-null.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import android.content.Context;

import com.talvario.mobilesdk.core.internal.database.CoreDatabase;

import dagger.internal.Preconditions;

public final class CoreDatabaseProvider implements Factory {
    /**
     * Must yield an android Context; the cast in get() throws ClassCastException otherwise.
     */
    private final javax.inject.Provider contextProvider;

    public CoreDatabaseProvider(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call runs CoreModule.createDatabase again and passes the result to Preconditions.checkNotNullFromProvides before
     * returning it.
     */
    public static CoreDatabase provideDatabase(Context context) {
        CoreDatabase database = CoreModule.INSTANCE.createDatabase(context);
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }

    public static CoreDatabaseProvider create(javax.inject.Provider contextProvider) {
        return new CoreDatabaseProvider(contextProvider);
    }

    @Override
    public final CoreDatabase get() {
        // Nothing is cached in this factory, so whether callers share one database depends on how
        // this factory is wrapped.
        return provideDatabase((Context) contextProvider.get());
    }
}

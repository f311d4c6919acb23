package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import app.work.state.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that asks CrashModule3 for a PermissionChecker2 built from the injected Context.
 */
public final class CrashDatabaseFactory implements Factory<PermissionChecker2> {
    private final Provider<Context> contextProvider;

    public CrashDatabaseFactory(Provider<Context> contextProvider2) {
        this.contextProvider = contextProvider2;
    }

    public PermissionChecker2 get() {
        // Builds a new instance on every get(); this class does no caching.
        return provideDatabase(this.contextProvider.get());
    }

    public static CrashDatabaseFactory create(Provider<Context> contextProvider2) {
        return new CrashDatabaseFactory(contextProvider2);
    }

    public static PermissionChecker2 provideDatabase(Context context) {
        PermissionChecker2 database = CrashModule3.INSTANCE.createBackend(context);
        Preconditions.requireNonNull(database);
        return database;
    }
}

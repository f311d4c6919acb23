package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that asks CrashModule3 for a PermissionChecker2 built from the injected Context.
 */
public final class PermissionChecker2Factory implements Factory<PermissionChecker2> {
    private final Provider<Context> contextProvider;

    public PermissionChecker2Factory(Provider<Context> contextProvider2) {
        this.contextProvider = contextProvider2;
    }

    public PermissionChecker2 get() {
        // Builds a new instance on every get(); this class does no caching.
        return provideDatabase(this.contextProvider.get());
    }

    public static PermissionChecker2Factory create(Provider<Context> contextProvider2) {
        return new PermissionChecker2Factory(contextProvider2);
    }

    public static PermissionChecker2 provideDatabase(Context context) {
        PermissionChecker2 database = CrashModule3.instance.createBackend(context);
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }
}

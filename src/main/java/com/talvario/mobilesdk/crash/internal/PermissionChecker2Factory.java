package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Dagger provision that asks CrashModule3 for a PermissionChecker2 built from the given Context.
 */
public final class PermissionChecker2Factory {
    private PermissionChecker2Factory() {
    }

    public static PermissionChecker2 provideDatabase(Context context) {
        PermissionChecker2 database = CrashModule3.instance.createBackend(context);
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }
}

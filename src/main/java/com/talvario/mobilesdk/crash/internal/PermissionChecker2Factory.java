package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Dagger provision that asks CrashPlatformModule for a PermissionChecker built from the given Context.
 */
public final class PermissionChecker2Factory {
    private PermissionChecker2Factory() {
    }

    public static PermissionChecker provideDatabase(Context context) {
        PermissionChecker database = CrashPlatformModule.instance.createBackend(context);
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }
}

package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Dagger provision that asks CrashPlatformModule for a PermissionChecker built from the given Context.
 */
public final class PermissionCheckerProvider {
    private PermissionCheckerProvider() {
    }

    public static PermissionChecker providePermissionChecker(Context context) {
        PermissionChecker permissionChecker = CrashPlatformModule.instance.createPermissionChecker(context);
        Preconditions.checkNotNullFromProvides(permissionChecker);
        return permissionChecker;
    }
}

/*
 * Singleton module, reached through instance, that builds platform helpers: a
 * PermissionCheckerImpl bound to a non-null Context, and a SecureRandom.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import java.security.SecureRandom;

public final class CrashPlatformModule {
    public static final CrashPlatformModule instance = new CrashPlatformModule();

    private CrashPlatformModule() {
    }

    public final PermissionChecker createPermissionChecker(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new PermissionCheckerImpl(context);
    }

    /**
     * Each call returns a fresh SecureRandom.
     */
    public final SecureRandom createSecureRandom() {
        return new SecureRandom();
    }
}

package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import java.security.SecureRandom;

public final class CrashModule3 {
    public static final CrashModule3 instance = new CrashModule3();

    private CrashModule3() {
    }

    public final PermissionChecker createBackend(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new PermissionCheckerImpl(context);
    }

    /**
     * Returns a new SecureRandom on every call. Callers wanting one shared instance must keep it
     * themselves.
     */
    public final SecureRandom createSecureRandom() {
        return new SecureRandom();
    }
}

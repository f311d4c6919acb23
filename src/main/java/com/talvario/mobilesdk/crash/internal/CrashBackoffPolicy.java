package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.RetryPolicy;

import java.util.concurrent.TimeUnit;

public final class CrashBackoffPolicy extends RetryPolicy {
    public CrashBackoffPolicy() {
        // 128 seconds are passed in milliseconds (128000); the other values go to RetryPolicy
        // unchanged.
        super(0L, 0.0d, 20L, TimeUnit.SECONDS.toMillis(128L), 3, null);
    }
}

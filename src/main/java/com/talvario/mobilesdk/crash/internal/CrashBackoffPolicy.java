package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.RetryPolicy;

import java.util.concurrent.TimeUnit;

public final class CrashBackoffPolicy extends RetryPolicy {
    public CrashBackoffPolicy() {
        // 128 seconds are passed in milliseconds (128000); the first delay and the factor keep
        // RetryPolicy's defaults.
        super(TimeUnit.SECONDS.toMillis(5L), 2.0d, 20L, TimeUnit.SECONDS.toMillis(128L));
    }
}

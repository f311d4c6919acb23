package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.RetryPolicy;

import java.util.concurrent.TimeUnit;

/**
 * The 10-second value is passed in milliseconds, as 10000.
 */
public final class CrashRetryBackoff extends RetryPolicy {
    public CrashRetryBackoff() {
        // The first two arguments keep RetryPolicy's default values.
        super(TimeUnit.SECONDS.toMillis(5L), 2.0, 3L, TimeUnit.SECONDS.toMillis(10L));
    }
}

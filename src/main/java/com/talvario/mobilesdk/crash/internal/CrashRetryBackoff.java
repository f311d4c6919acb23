package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.RetryPolicy;

import java.util.concurrent.TimeUnit;

/**
 * The 10-second value is passed in milliseconds, as 10000.
 */
public final class CrashRetryBackoff extends RetryPolicy {
    public CrashRetryBackoff() {
        // Mask 3: the first two arguments take their default values.
        super(0L, 0.0, 3L, TimeUnit.SECONDS.toMillis(10L), 3, null);
    }
}

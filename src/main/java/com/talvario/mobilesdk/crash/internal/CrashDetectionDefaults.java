package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.RetryPolicy;

public final class CrashDetectionDefaults extends RetryPolicy {
    public CrashDetectionDefaults() {
        // Only the fifth argument, 15, is non-zero. The other retry parameters are zero or null.
        super(0L, 0.0d, 0L, 0L, 15, null);
    }
}

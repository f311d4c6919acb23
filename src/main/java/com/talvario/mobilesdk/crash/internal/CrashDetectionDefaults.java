package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.RetryPolicy;

public final class CrashDetectionDefaults extends RetryPolicy {
    public CrashDetectionDefaults() {
        // Every retry parameter keeps RetryPolicy's default value.
        super();
    }
}

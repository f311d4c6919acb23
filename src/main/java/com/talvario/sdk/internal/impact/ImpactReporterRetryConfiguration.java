package com.talvario.sdk.internal.impact;

import com.talvario.mobilesdk.util.internal.RetryPolicy;

import java.util.concurrent.TimeUnit;

public final class ImpactReporterRetryConfiguration extends RetryPolicy {
    public ImpactReporterRetryConfiguration() {
        // The last duration is 128 seconds, converted to 128000 ms before it reaches RetryPolicy.
        super(0L, 0.0, 20L, TimeUnit.SECONDS.toMillis(128L), 3, null);
    }
}

package com.talvario.sdk.internal.impact;

import com.talvario.mobilesdk.util.internal.RetryPolicy;

import java.util.concurrent.TimeUnit;

public final class ImpactReporterRetryConfiguration extends RetryPolicy {
    public ImpactReporterRetryConfiguration() {
        // The last duration is 128 seconds, converted to 128000 ms before it reaches RetryPolicy.
        // The initial delay and the factor are RetryPolicy's defaults (5 s, 2.0).
        super(TimeUnit.SECONDS.toMillis(5L), 2.0, 20L, TimeUnit.SECONDS.toMillis(128L));
    }
}

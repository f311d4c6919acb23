package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.RetryPolicy;

/**
 * Retry policy that uses all of {@link RetryPolicy}'s default values.
 */
public final class DefaultCrashPollingConfig extends RetryPolicy {
    /**
     * Every instance gets the same fixed arguments, so any two instances are interchangeable.
     */
    public DefaultCrashPollingConfig() {
        super();
    }
}

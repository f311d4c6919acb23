/*
 * Retry limits as constants: at most three retries and a ten-second timeout.
 */
package com.talvario.mobilesdk.crash.internal;

public final class RetryConstants {
    public static final long maxRetries = 3L;
    public static final long timeoutSeconds = 10L;
}

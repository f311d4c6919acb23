/*
 * Holds two fixed long limits: a sample limit of 20 and a buffer capacity of 128.
 */
package com.talvario.mobilesdk.crash.internal;

public final class CrashLimits {
    public static final long SAMPLE_LIMIT = 20;
    public static final long BUFFER_CAPACITY = 128;
}

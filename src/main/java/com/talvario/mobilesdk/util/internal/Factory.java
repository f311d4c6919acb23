package com.talvario.mobilesdk.util.internal;

/**
 * Tells the current time, so callers can be given another clock.
 */
public interface Factory {
    long currentTimeMillis();
}

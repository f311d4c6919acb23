/*
 * Each call returns epoch milliseconds read fresh from System.currentTimeMillis, without caching.
 */
package com.talvario.mobilesdk.util.internal;

/**
 * Reads the system clock.
 */
public class DefaultFactory implements TimeProvider {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

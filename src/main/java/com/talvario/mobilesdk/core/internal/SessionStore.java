package com.talvario.mobilesdk.core.internal;

/**
 * Takes the server time, in epoch milliseconds, of each response.
 */
public interface SessionStore {
    void emit(long time);
}

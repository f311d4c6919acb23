/*
 * Contract with two operations: start only when needed, and stop.
 */
package com.talvario.sdk.internal.udd.fgs;

public interface DwServiceManagerAccessor {
    void startIfNeeded();
    void stop();
}

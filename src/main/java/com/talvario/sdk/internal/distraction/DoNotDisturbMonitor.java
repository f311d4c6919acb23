package com.talvario.sdk.internal.distraction;

/**
 * Watches the do-not-disturb setting during trips.
 */
public interface DoNotDisturbMonitor {

    void poll();

    void reset();
}

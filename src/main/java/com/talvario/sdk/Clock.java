package com.talvario.sdk;

import android.os.SystemClock;

import com.talvario.FilterEngine.FilterEngine;

/**
 * The SDK's time sources in one place: wall-clock time, time since boot, and the filter engine's
 * clock (time since boot including deep sleep, which the engine stamps its entries with).
 */
public final class Clock {

    private Clock() {
    }

    /** Wall-clock time in milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** Milliseconds since boot, including deep sleep. */
    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** Milliseconds since boot, not counting deep sleep. */
    public static long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    /** The filter engine's clock in milliseconds. */
    public static long getFilterEngineClock() {
        return FilterEngine.getUptimeMicros() / 1000;
    }
}

package com.talvario.mobilesdk.util.internal;

import java.time.Clock;

/**
 * Source of the clocks the SDK reads time from, so tests and callers can supply their own.
 */
public interface Clocks {
    Clock getDefaultZoneClock();

    Clock getUtcClock();

    /**
     * The clock that timestamps are taken from: the UTC clock.
     */
    default Clock clock() {
        return getUtcClock();
    }

    default Clock getClock() {
        return getUtcClock();
    }
}

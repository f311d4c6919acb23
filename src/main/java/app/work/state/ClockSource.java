package app.work.state;

import app.sensor.TimedValue;

/**
 * Reads the filter-engine clock, which counts in microseconds, as epoch milliseconds.
 */
public final class ClockSource {

    private ClockSource() {
    }

    public static long engineClockTime(TimedValue filterEngineTimeProvider) {
        return filterEngineTimeProvider.getTimestamp() / 1_000L;
    }

    public static long readTime(TimedValue filterEngineTimeProvider) {
        return engineClockTime(filterEngineTimeProvider);
    }

    public static long toTimestamp(TimedValue filterEngineTimeProvider) {
        return engineClockTime(filterEngineTimeProvider);
    }

    public static long readTimestamp(TimedValue filterEngineTimeProvider) {
        return engineClockTime(filterEngineTimeProvider);
    }
}

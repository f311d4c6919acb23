/*
 * Picks a usable millisecond timestamp. It returns the given value if it lies in VALID_RANGE,
 * otherwise the filter engine's clock if that is in range, and otherwise the current time from
 * timeProvider.
 */
package app.sensor;

import app.work.state.EngineHelpers;

public final class TimestampValidator {
    // Timestamps outside 2017-01-01 .. 2030-01-01 (UTC, millis) are treated as invalid.
    public static final kotlin.ranges.LongRange VALID_RANGE = new kotlin.ranges.LongRange(1483228800000L, 1893456000000L);
    public final TimingSource timeProvider;
    public final TimedValue filterEngineTimeProvider;

    public TimestampValidator(TimingSource timeProvider, TimedValue filterEngineTimeProvider) {
        SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
        SensorHelpers.checkParameterNotNull(filterEngineTimeProvider, "filterEngineTimeProvider");

        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
    }

    public final long resolveTimestamp(long timestamp) {
        kotlin.ranges.LongRange rangeBound = VALID_RANGE;

        Long requestedTimestamp = timestamp;
        // Both bounds are inclusive, so a value equal to either end is accepted.
        if (timestamp > rangeBound.getLast() || rangeBound.getFirst() > timestamp) {
            requestedTimestamp = null;
        }

        if (requestedTimestamp != null) {
            return requestedTimestamp.longValue();
        }

        // For example, a timestamp of 0 fails the check above, so the engine clock is tried next.
        Long enginetimestamp = EngineHelpers.engineClockMillis(this.filterEngineTimeProvider);
        if (enginetimestamp <= rangeBound.getLast() && rangeBound.getFirst() <= enginetimestamp) {
            return enginetimestamp;
        }

        // This last fallback is returned without any range check.
        return this.timeProvider.currentTimeMillis();
    }
}

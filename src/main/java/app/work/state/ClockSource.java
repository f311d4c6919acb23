package app.work.state;

import app.sensor.TimedValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Reads the filter-engine clock, which counts in microseconds, as epoch milliseconds; and builds
 * the channels of the collectors.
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

    /**
     * A channel as the library builds it. Bits 1, 2 and 4 of defaults take the default capacity
     * (rendezvous), overflow strategy (SUSPEND) and undelivered-element handler (none).
     */
    public static <E> Channel<E> createChannel(int capacity, BufferOverflow onBufferOverflow, Function1<? super E, Unit> onUndeliveredElement, int defaults) {
        return ChannelKt.Channel(
                (defaults & 1) != 0 ? Channel.RENDEZVOUS : capacity,
                (defaults & 2) != 0 || onBufferOverflow == null ? BufferOverflow.SUSPEND : onBufferOverflow,
                (defaults & 4) != 0 ? null : onUndeliveredElement);
    }
}

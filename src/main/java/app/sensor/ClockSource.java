package app.sensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * The filter-engine clock as epoch milliseconds, and the channel builder of the collectors.
 */
public final class ClockSource {
    private ClockSource() {
    }

    /** The filter engine counts in microseconds; this gives epoch milliseconds. */
    public static long readTimestamp(TimedValue filterEngineTimeProvider) {
        return filterEngineTimeProvider.getTimestamp() / 1_000L;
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

package app.work.state;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Static helpers shared by the generated Dagger code, the SDK modules and the app: provision
 * checks, list builders, rounding and channel creation, each handed to its library.
 */
public final class f_2 {

    private f_2() {
    }

    public static <T> int X(List<? extends T> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static int p0(double value) {
        return MathKt.roundToInt(value);
    }

    public static int q0(float value) {
        return MathKt.roundToInt(value);
    }

    /**
     * Channel(capacity, onBufferOverflow, onUndeliveredElement) where each bit of defaults picks
     * the default of one argument: 1 capacity (rendezvous), 2 overflow (suspend), 4 no callback.
     */
    public static <E> Channel<E> a(int capacity, BufferOverflow onBufferOverflow,
            Function1<? super E, Unit> onUndeliveredElement, int defaults) {
        if ((defaults & 1) != 0) {
            capacity = Channel.RENDEZVOUS;
        }
        if ((defaults & 2) != 0 || onBufferOverflow == null) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        if ((defaults & 4) != 0) {
            onUndeliveredElement = null;
        }
        return ChannelKt.Channel(capacity, onBufferOverflow, onUndeliveredElement);
    }
}

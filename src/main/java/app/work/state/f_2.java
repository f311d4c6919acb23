package app.work.state;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.reflect.KClass;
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

    /** A @Provides result that must not be null. */
    public static <T> T y(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }

    /** Builder check of a component: the class comes first, then the value that must be set. */
    public static <T> void x(Class<T> clazz, T requirement) {
        dagger.internal.Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    public static <T> List<T> g0(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> i0(T[] elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static <T> List<T> f0(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> int X(List<? extends T> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static <T> Class<T> U(KClass<T> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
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

package app.sensor;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks and equality of the Kotlin runtime, with two map helpers, under the short names the
 * callers use. Each member hands on to kotlin.jvm.internal.Intrinsics or kotlin.collections.MapsKt.
 */
public final class c0_2 {
    private c0_2() {
    }

    public static void t(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void s(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void o(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void S(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static int E(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static <K, V> Map<K, V> F(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}

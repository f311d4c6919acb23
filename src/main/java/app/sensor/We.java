package app.sensor;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * A state check of Hilt and the Kotlin set builder under the short names the callers use.
 */
public final class We {
    private We() {
    }

    public static void j(boolean expression, String message) {
        dagger.hilt.internal.Preconditions.checkState(expression, message);
    }

    public static <T> Set<T> O(T[] elements) {
        return SetsKt.setOf(elements);
    }
}

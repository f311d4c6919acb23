package common;

/**
 * Null check under the name the callers use; it hands on to dagger.internal.Preconditions.
 */
public final class BooleanParser {
    private BooleanParser() {
    }

    public static <T> T checkNotNull(T reference) {
        return dagger.internal.Preconditions.checkNotNull(reference);
    }
}

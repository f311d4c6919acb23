package common;

/**
 * Steps of the generated hashCode of data classes: the accumulated hash plus the field's hash, times 31.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(int hash, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }
}

package app.hash;

/**
 * Steps of the generated hashCode of data classes: the accumulated hash plus the field's hash, times 31.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combineFloat(float value, int hash) {
        return (hash + Float.hashCode(value)) * 31;
    }
}

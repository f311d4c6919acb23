package hashing;

/**
 * Steps of the generated hashCode of data classes: the accumulated hash plus the field's hash, times 31.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combineString(int hash, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }
    public static int combine(int hash, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }
    public static int hashCombine(int hash, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }
    public static int hashStringCombine(int hash, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }
    public static int mixString(int hash, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }
    public static int addStringHash(int hash, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }
    public static int combineValue(int hash, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }
    public static int combineFloat(float value, int hash) {
        return (hash + Float.hashCode(value)) * 31;
    }
    public static int mixFloat(float value, int hash) {
        return (hash + Float.hashCode(value)) * 31;
    }
}

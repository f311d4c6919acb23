package util;

/**
 * Steps of the generated hashCode of data classes: the accumulated hash plus the field's hash, times 31.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static int combineHash(int value, int hash) {
        return (hash + Integer.hashCode(value)) * 31;
    }
}

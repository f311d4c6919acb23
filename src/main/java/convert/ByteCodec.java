package convert;

/**
 * Reads the tri-state byte of a parcelled map option.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    /** -1 means the option was not set; 0 is false and any other value true. */
    public static Boolean toBoolean(byte value) {
        if (value == -1) {
            return null;
        }
        return value != 0;
    }
}

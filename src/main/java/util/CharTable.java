package util;

/**
 * The hex digit characters, lower case.
 */
public final class CharTable {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}

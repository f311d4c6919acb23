package com.talvario.sdk.bluetooth;

/**
 * Hex text of the byte payloads and addresses exchanged with the Bluetooth shim.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** Lower-case hex, two digits a byte, the separator (if any) between bytes. */
    public static String getHex(byte[] bytes, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0 && separator != null) {
                sb.append(separator);
            }
            sb.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16)).append(Character.forDigit(bytes[i] & 0xf, 16));
        }
        return sb.toString();
    }

    /** The bytes of hex text of two digits a byte, without separators. */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}

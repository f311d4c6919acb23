package codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The SHA-256 digest of a text as upper-case hex, used to mask network names and stored values.
 */
public final class Sha256Hex {
    private Sha256Hex() {
    }

    /**
     * Masks a network name or address: the SHA-256 digest of its UTF-8 bytes as upper-case hex,
     * two digits per byte.
     */
    public static String of(String value) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest(value.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format(Locale.US, "%02X", b));
        }
        return hex.toString();
    }
}

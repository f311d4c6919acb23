package codec;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Steps of the generated hashCode of data classes: the accumulated hash plus the field's hash, times 31; the masking of network names;
 * and a camera update of the Maps library.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static int combineInt(int value, int hash) {
        return (hash + Integer.hashCode(value)) * 31;
    }
    public static int hashIntCombine(int value, int hash) {
        return (hash + Integer.hashCode(value)) * 31;
    }
    public static int mixInt(int value, int hash) {
        return (hash + Integer.hashCode(value)) * 31;
    }
    public static int combineHash(int value, int hash) {
        return (hash + Integer.hashCode(value)) * 31;
    }
    public static int combineInts(int value, int hash) {
        return (hash + Integer.hashCode(value)) * 31;
    }
    public static int addHash(int value, int hash) {
        return (hash + Integer.hashCode(value)) * 31;
    }
    public static int addIntHash(int value, int hash) {
        return (hash + Integer.hashCode(value)) * 31;
    }
    public static int encodeInt(int value, int hash) {
        return (hash + Integer.hashCode(value)) * 31;
    }
    public static int combineDouble(double value, int hash) {
        return (hash + Double.hashCode(value)) * 31;
    }
    public static int hashDoubleCombine(double value, int hash) {
        return (hash + Double.hashCode(value)) * 31;
    }
    public static int hashDouble(double value, int hash) {
        return (hash + Double.hashCode(value)) * 31;
    }
    public static int mixDouble(double value, int hash) {
        return (hash + Double.hashCode(value)) * 31;
    }
    public static int encodeDouble(double value, int hash) {
        return (hash + Double.hashCode(value)) * 31;
    }

    /**
     * Masks a network name or address: the SHA-256 digest of its UTF-8 bytes as upper-case hex,
     * two digits per byte.
     */
    public static String normalize(String value) {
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

    public static CameraUpdate latLngZoom(LatLng latLng, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(latLng, zoom);
    }
}

package codec;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * Steps of the generated hashCode of data classes: the accumulated hash plus the field's hash, times 31; and a camera update of the Maps library.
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

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(latLng, zoom);
    }
}

package reader;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The size checks of a safe-parcelable field that SafeParcelReader keeps to itself.
 */
public final class FieldSizeCheck {
    private FieldSizeCheck() {
    }

    /** Reads the field's size and throws when it is not the size the type needs. */
    public static void checkFieldSize(Parcel parcel, int header, int required) {
        checkSize(parcel, SafeParcelReader.readSize(parcel, header), required);
    }

    public static void checkSize(Parcel parcel, int size, int required) {
        if (size != required) {
            String hex = Integer.toHexString(size);
            throw new SafeParcelReader.ParseException("Expected size " + required + " got " + size + " (0x" + hex + ")", parcel);
        }
    }
}

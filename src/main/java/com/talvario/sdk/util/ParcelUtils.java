package com.talvario.sdk.util;

import android.os.Parcel;

/**
 * Nullable Booleans in a Parcel as one int: 1 true, 0 false, -1 null.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    public static void writeBoolean(Parcel parcel, Boolean value) {
        parcel.writeInt(value == null ? -1 : (value ? 1 : 0));
    }

    public static Boolean readBoolean(Parcel parcel) {
        int value = parcel.readInt();
        return value == -1 ? null : value != 0;
    }
}

/*
 * Kinds of events drawn on a trip map, parcelled by constant name, so reordering the constants
 * leaves existing parcels readable.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The kinds of events shown on a trip's map; parcelled by name. */
public enum MapEventType implements Parcelable {
    UNKNOWN,
    HARD_BRAKE,
    HARD_ACCEL,
    HARD_TURN,
    SPEEDING,
    PHONE_MOVED,
    CALLING,
    TAPPING;

    public static final Parcelable.Creator<MapEventType> CREATOR = new Parcelable.Creator<MapEventType>() {
        @Override
        public MapEventType createFromParcel(Parcel in) {
            // An unknown name makes valueOf throw IllegalArgumentException; UNKNOWN is not used as
            // a fallback here.
            return MapEventType.valueOf(in.readString());
        }

        @Override
        public MapEventType[] newArray(int size) {
            return new MapEventType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}

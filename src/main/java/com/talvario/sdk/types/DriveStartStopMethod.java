/*
 * Names the cause of a recording's start or stop, and makes the enum Parcelable by writing its
 * constant name as a string.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What started or stopped a drive recording. It travels in StartStopTuple's parcel by name.
 */
public enum DriveStartStopMethod implements Parcelable {
    AUTOMATIC,
    MANUAL,
    FORCED,
    TAG,
    STANDBY,
    LOW_BATTERY,
    INVALID_LOCATION;

    public static final Creator<DriveStartStopMethod> CREATOR = new Creator<DriveStartStopMethod>() {
        @Override
        public DriveStartStopMethod createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for a name with no matching constant, so
            // renaming a constant breaks any parcel written under the old name.
            return DriveStartStopMethod.valueOf(in.readString());
        }

        @Override
        public DriveStartStopMethod[] newArray(int size) {
            return new DriveStartStopMethod[size];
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

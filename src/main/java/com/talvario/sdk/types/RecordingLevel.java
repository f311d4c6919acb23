package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How much the sensors record: HIGH during a drive, LOW between drives. It travels in the
 * recording state broadcast by name.
 */
public enum RecordingLevel implements Parcelable {
    LOW,
    HIGH;

    public static final Creator<RecordingLevel> CREATOR = new Creator<RecordingLevel>() {
        @Override
        public RecordingLevel createFromParcel(Parcel in) {
            return RecordingLevel.valueOf(in.readString());
        }

        @Override
        public RecordingLevel[] newArray(int size) {
            return new RecordingLevel[size];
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

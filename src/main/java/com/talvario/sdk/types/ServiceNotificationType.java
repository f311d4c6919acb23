package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The warnings the SDK asks the app to show while recording is hindered: settings or permissions
 * missing, or recording paused. Sent to the app's receiver in an intent, parcelled by name.
 */
public enum ServiceNotificationType implements Parcelable {
    GPS,
    GPS_PERMISSION,
    NETLOC,
    NETLOC_PERMISSION,
    BTLE_DISABLED,
    BLUETOOTH_PERMISSION_MISSING,
    ACTIVITY_RECOGNITION_PERMISSION_MISSING,
    GOOGLE_PLAY_SERVICE,
    STANDBY_MODE,
    SUSPENDED_LOW_BATTERY,
    SUSPENDED_POWER_SAVE,
    BACKGROUND_RESTRICTED,
    GPS_FAILURE;

    /**
     * Warnings about passing states (battery, power saving, Play services) are shown at most once
     * in a while; the others every time they arise.
     */
    public static boolean shouldSuppressRepeats(ServiceNotificationType type) {
        switch (type) {
            case SUSPENDED_LOW_BATTERY:
            case SUSPENDED_POWER_SAVE:
            case GOOGLE_PLAY_SERVICE:
                return true;
            default:
                return false;
        }
    }

    public static final Parcelable.Creator<ServiceNotificationType> CREATOR = new Parcelable.Creator<ServiceNotificationType>() {
        @Override
        public ServiceNotificationType createFromParcel(Parcel in) {
            return ServiceNotificationType.valueOf(in.readString());
        }

        @Override
        public ServiceNotificationType[] newArray(int size) {
            return new ServiceNotificationType[size];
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

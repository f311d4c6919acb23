package com.talvario.drivewell.api.impact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * An impact the SDK reported: its id, when it happened (epoch milliseconds) and where, when known.
 */
public class Impact implements Parcelable {
    @SerializedName("id")
    private long id;

    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("location")
    private ImpactLocation location;

    public Impact(long id, long timestamp, ImpactLocation location) {
        this.id = id;
        this.timestamp = timestamp;
        this.location = location;
    }

    /**
     * The long form CrashAssistCardManager.generateFakeImpact builds for the demo impact. Only the
     * id, the ISO-8601 time and the location are read anywhere in the app, so only they are kept;
     * the other values the demo passes are not named or read by any caller.
     */
    public Impact(long id, long secondId, int count, String isoTimestamp, ImpactLocation location, boolean flag, String isoTime, String uuid) {
        this(id, isoTimestamp != null ? DateTime.parse(isoTimestamp).getMillis() : 0L, location);
    }

    protected Impact(Parcel in) {
        this.id = in.readLong();
        this.timestamp = in.readLong();
        this.location = in.readByte() != 0 ? new ImpactLocation(in.readDouble(), in.readDouble()) : null;
    }

    public static final Creator<Impact> CREATOR = new Creator<Impact>() {
        @Override
        public Impact createFromParcel(Parcel in) {
            return new Impact(in);
        }

        @Override
        public Impact[] newArray(int size) {
            return new Impact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(timestamp);
        dest.writeByte((byte) (location != null ? 1 : 0));
        if (location != null) {
            dest.writeDouble(location.getLatitude());
            dest.writeDouble(location.getLongitude());
        }
    }

    public long getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ImpactLocation getLocation() {
        return location;
    }

    /** The time of the impact, or null when none was reported. */
    public DateTime getTimeStampAsDateTime() {
        return timestamp > 0 ? new DateTime(timestamp) : null;
    }

    @Override
    public String toString() {
        return "Impact{id=" + id + ", timestamp=" + timestamp + "}";
    }
}

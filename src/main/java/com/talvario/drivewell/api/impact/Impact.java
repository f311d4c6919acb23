package com.talvario.drivewell.api.impact;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * An impact the SDK reported: its id, when it happened (epoch milliseconds) and where, when known.
 */
public class Impact {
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

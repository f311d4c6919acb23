package com.talvario.sdk;

import com.talvario.sdk.internal.types.TagStatus;

/**
 * The trip being recorded: its drive id, how it started, the tag it belongs to (null for a
 * phone-only trip) and the last fix seen during it.
 */
public class Trip {
    public final String driveId;
    public final long startMs;
    public final String tagMacAddress;
    public TagStatus tagStatus;
    public com.talvario.sdk.tuple.Location lastLocation;

    public Trip(String driveId, long startMs, String tagMacAddress) {
        this.driveId = driveId;
        this.startMs = startMs;
        this.tagMacAddress = tagMacAddress;
    }
}

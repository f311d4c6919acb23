/*
 * Lists reasons that Gson turns into JSON strings; TERTIARY_VEHICLE is written and read as
 * UNKNOWN_VEHICLE, and every other constant uses its own name.
 */
package com.talvario.sdk.internal.tag;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum VehicleDelayReason {
    @SerializedName("UNKNOWN_VEHICLE")
    TERTIARY_VEHICLE,
    NON_CONNECTABLE_VEHICLE,
    BEFORE_START_RECORDING_DATE,
    AFTER_EXPIRATION_DATE,
    PRIMARY_DRIVER,
    SECONDARY_DRIVER,
    ACTIVE_TRIP,
    ACTIVE_TRIP_NOT_THIS_TAG,
    IN_WHITELIST,
    NOT_IN_WHITELIST,
    BACKGROUND_RESTRICTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

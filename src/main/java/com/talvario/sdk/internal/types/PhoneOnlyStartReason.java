package com.talvario.sdk.internal.types;

/**
 * Why the phone-only drive detector started a drive; it comes with the trip start broadcast.
 */
public enum PhoneOnlyStartReason {
    UNKNOWN,
    IN_VEHICLE_ACTIVITY,
    GPS_SPEED
}

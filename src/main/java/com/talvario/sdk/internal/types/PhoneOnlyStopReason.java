package com.talvario.sdk.internal.types;

/**
 * Why the phone-only drive detector stopped a drive.
 */
public enum PhoneOnlyStopReason {
    LOW_BATTERY,
    NO_LOCATION,
    NOT_MOVING
}

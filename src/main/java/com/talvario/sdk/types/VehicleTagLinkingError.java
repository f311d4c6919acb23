package com.talvario.sdk.types;

/** Why linking a tag to a vehicle failed. */
public enum VehicleTagLinkingError {
    TAG_NOT_FOUND,
    TAG_ALREADY_LINKED,
    NOT_AUTHORIZED,
    NETWORK_ERROR,
    UNKNOWN
}

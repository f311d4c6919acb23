package com.talvario.sdk.types;

/** How the user travelled on a trip, as labelled by the user or the server. */
public enum UserTransportationMode {
    DRIVER,
    PASSENGER,
    NOTCAR,
    FOOT,
    BIKE,
    TRAIN,
    BOAT,
    BUS,
    MOTORCYCLE,
    PLANE,
    DRIVER_NO_DISTRACTION,
    OTHER
}

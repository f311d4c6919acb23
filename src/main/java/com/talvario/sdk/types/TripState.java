package com.talvario.sdk.types;

/** Where a trip stands: being recorded, waiting for its upload, or processed by the server. */
public enum TripState {
    RECORDING,
    WAITING_FOR_UPLOAD,
    COMPLETE
}

package com.talvario.sdk.types;

/**
 * Where a trip stands: being recorded, waiting for its upload, uploaded and waiting for the
 * server's results, or processed by the server.
 */
public enum TripState {
    RECORDING,
    WAITING_FOR_UPLOAD,
    WAITING_FOR_RESULTS,
    COMPLETE
}

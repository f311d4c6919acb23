package com.talvario.sdk.types;

/** The answer to adding or changing a vehicle: the vehicle as stored. */
public class UpsertVehicleResponse extends AppServerResponse {
    public Vehicle vehicle;

    public UpsertVehicleResponse() {
    }
}

/*
 * Wraps the account's vehicles in an app server response. The list starts empty unless a list is
 * passed in.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

/** The vehicles of the user's account. */
public class Vehicles extends AppServerResponse {
    public List<Vehicle> vehicles = new ArrayList<>();

    public Vehicles() {
    }

    public Vehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }
}

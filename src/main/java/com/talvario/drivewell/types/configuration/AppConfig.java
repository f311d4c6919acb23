/*
 * Holds app settings mapped by Gson: whether Bluetooth is forced on, and a string-to-string map of
 * defaults from app_defaults.
 */
package com.talvario.drivewell.types.configuration;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class AppConfig extends ConfigurableContainer {

    @SerializedName("forces_bluetooth_on")
    public Boolean forcesBluetoothOn;

    @SerializedName("app_defaults")
    public HashMap<String, String> appDefaults = new HashMap<>();

    public AppConfig() {
    }

    public boolean forcesBluetoothOn() {
        // A missing key leaves the field null, which this treats as false, so only an explicit
        // true forces Bluetooth on.
        return forcesBluetoothOn != null && forcesBluetoothOn == true;
    }

    public HashMap<String, String> getAppDefaults() {
        return appDefaults;
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public AppConfig setForceBluetooth(boolean forceBluetooth) {
        this.forcesBluetoothOn = forceBluetooth;
        return this;
    }

    @Override
    public String toString() {
        // A null flag prints as "null", which tells an absent key apart from false.
        return String.format("{ forces_bluetooth_on:%1$s, app_defaults: %2$s}", forcesBluetoothOn, appDefaults);
    }


}

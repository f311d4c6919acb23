package com.talvario.drivewell.api.impact;

import com.google.gson.annotations.SerializedName;

/** Where an impact happened. */
public class ImpactLocation {
    @SerializedName("lat")
    private double latitude;

    @SerializedName("lon")
    private double longitude;

    public ImpactLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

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

    /**
     * The long form CrashAssistCardManager.generateFakeImpact builds (time, latitude, longitude and
     * three more readings). Only latitude and longitude are read anywhere in the app.
     */
    public ImpactLocation(String isoTimestamp, float latitude, float longitude, float reading1, float reading2, float reading3) {
        this(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

/*
 * Holds one recorded point: latitude and longitude in degrees and a timestamp in milliseconds.
 * These are set only through the constructor and read through getters. The no-argument constructor
 * leaves all three at zero.
 */
package com.talvario.sdk.types;

/** A recorded location: degrees and the time in milliseconds. */
public class SimpleLocation {
    private double latitude;
    private double longitude;
    private long timestamp;

    public SimpleLocation() {
    }

    public SimpleLocation(double latitude, double longitude, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

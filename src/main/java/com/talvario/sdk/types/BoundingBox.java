/*
 * Four latitude and longitude bounds held as doubles, set either empty or from doubles or floats.
 */
package com.talvario.sdk.types;

/** The smallest rectangle holding a trip's route, in degrees. */
public class BoundingBox {
    public double minLat;
    public double minLon;
    public double maxLat;
    public double maxLon;

    public BoundingBox() {
    }

    public BoundingBox(double minLat, double minLon, double maxLat, double maxLon) {
        this.minLat = minLat;
        this.minLon = minLon;
        this.maxLat = maxLat;
        this.maxLon = maxLon;
    }

    /**
     * Widening keeps the float's rounding, so 52.1f is stored as 52.099998474121094, not 52.1.
     */
    public BoundingBox(float minLat, float minLon, float maxLat, float maxLon) {
        this((double) minLat, (double) minLon, (double) maxLat, (double) maxLon);
    }
}

/*
 * One route point with its speeds, phone motion and display codes, plus how to draw the line
 * through it; both line types default to DEFAULT, so a waypoint from either constructor is drawn
 * plainly until they are set.
 */
package com.talvario.sdk.types;

import java.util.Date;

/** A point of a trip's drawn route with its speeds and the line types to draw it with. */
public class MapWaypoint {
    public double lat;
    public double lon;
    public Date ts;
    public double avgMovingSpeedKmh;
    public double maxSpeedKmh;
    public double speedLimitKmh;
    public int phoneMotion;
    /**
     * The array reference passed in is stored, so later changes by the caller show through.
     */
    public int[] displayCodes;
    public boolean prepended;
    public MapPrimaryLineType primaryLineType = MapPrimaryLineType.DEFAULT;
    public MapSecondaryLineType secondaryLineType = MapSecondaryLineType.DEFAULT;

    public MapWaypoint() {
    }

    public MapWaypoint(double lat, double lon, Date ts, double avgMovingSpeedKmh, double maxSpeedKmh, double speedLimitKmh,
                       int phoneMotion, int[] displayCodes, boolean prepended) {
        this.lat = lat;
        this.lon = lon;
        this.ts = ts;
        this.avgMovingSpeedKmh = avgMovingSpeedKmh;
        this.maxSpeedKmh = maxSpeedKmh;
        this.speedLimitKmh = speedLimitKmh;
        this.phoneMotion = phoneMotion;
        this.displayCodes = displayCodes;
        this.prepended = prepended;
    }
}

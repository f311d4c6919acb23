/*
 * Snapshot of a position for live tracking, built either from bare coordinates and a time or from
 * a full Location. In the first form, the optional altitude, accuracy, speed and heading are boxed
 * Floats left null. The transient flag isLocationLogged is skipped by Java serialization and by
 * Gson, and it only controls whether toString shows the coordinates or masks them.
 */
package com.talvario.sdk.internal.types;

import app.compose.support.CommonUtils;

import com.talvario.sdk.tuple.Location;

public class LiveTrackingLocation {
    private final Float acc;
    private final Float alt;
    private final Float b;
    private final long epoch;

    private final float lat;
    private final transient boolean isLocationLogged;

    private final float lon;
    private final Float sp;

    public LiveTrackingLocation(float lat, float lon, long epoch, boolean isLocationLogged) {
        this.lat = lat;
        this.lon = lon;
        this.alt = null;
        this.acc = null;
        this.sp = null;
        this.b = null;
        this.epoch = epoch;
        this.isLocationLogged = isLocationLogged;
    }

    public LiveTrackingLocation(Location location, boolean isLocationLogged) {
        // The coordinates narrow from double to float, which keeps only about seven significant
        // digits.
        this.lat = (float) location.getLat();
        this.lon = (float) location.getLon();
        this.alt = Float.valueOf((float) location.getAltitude());
        this.acc = location.getHorizontalAccuracy();
        this.sp = location.getSpeed();
        this.b = location.getHeading();
        this.epoch = location.getEpoch();
        this.isLocationLogged = isLocationLogged;
    }

    @Override
    public String toString() {
        Object shownLon;
        // Example: with isLocationLogged false, the text starts LiveTrackingLocation{lat=X, lon=X,
        // while altitude, accuracy, speed, heading and epoch are still printed as they are.
        StringBuilder append = new StringBuilder().append("LiveTrackingLocation{lat=").append(this.isLocationLogged ? (Object) Float.valueOf(this.lat) : "X").append(", lon=");
        if (this.isLocationLogged) {
            shownLon = Float.valueOf(this.lon);
        } else {
            shownLon = "X";
        }
        return CommonUtils.appendLongChar(append.append(shownLon).append(", alt=").append(this.alt).append(", acc=").append(this.acc).append(", sp=").append(this.sp).append(", b=").append(this.b).append(", epoch="), this.epoch, '}');
    }
}

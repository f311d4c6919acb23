package com.talvario.drivewell.api.pojo;

import com.talvario.sdk.types.MapWaypoint;

import java.util.Date;

/**
 * A point of a V1 drive's drawn route: a stored way point, or an event placed among them, with the
 * line types it is drawn with.
 */
public class MapWayPointV1 extends MapWaypoint {

    public MapWayPointV1() {
    }

    public MapWayPointV1(double lat, double lon, Date ts, double avgMovingSpeedKmh, double maxSpeedKmh, double speedLimitKmh,
                         int phoneMotion, int[] displayCodes, boolean prepended) {
        super(lat, lon, ts, avgMovingSpeedKmh, maxSpeedKmh, speedLimitKmh, phoneMotion, displayCodes, prepended);
    }
}

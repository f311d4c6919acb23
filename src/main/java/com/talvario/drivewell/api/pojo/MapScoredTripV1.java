/*
 * Turns a drive read with its rows into what a map draws. The constructor copies the events
 * unchanged and converts each way point, in list order, into a MapWayPointV1 whose primary and
 * secondary line types come from TripUtils. Both lists are filled once, and the getters hand out
 * those same lists.
 */
package com.talvario.drivewell.api.pojo;

import com.talvario.drivewell.util.TripUtils;
import com.talvario.sdk.types.BoundingBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The map data of a stored V1 drive: its bounding box, its way points as drawable route points
 * with their line types, and its events.
 */
public class MapScoredTripV1 {
    public BoundingBox boundingBox;
    private final List<MapWayPointV1> mapEventsList = new ArrayList<>();
    private final List<EventV1> eventsList = new ArrayList<>();

    public MapScoredTripV1(BoundingBox boundingBox, DriveDetailsNew driveDetails) {
        this.boundingBox = boundingBox;
        // A null drive keeps the bounding box but leaves both lists empty.
        if (driveDetails == null) {
            return;
        }
        if (driveDetails.eventsList != null) {
            eventsList.addAll(driveDetails.eventsList);
        }
        if (driveDetails.wayPointsV1List != null) {
            for (WaypointV1 wayPoint : driveDetails.wayPointsV1List) {
                mapEventsList.add(toMapWayPoint(wayPoint));
            }
        }
    }

    /**
     * Each null field gets a fallback before the primitive constructor runs: a missing lat or lon
     * becomes 0.0, a missing speed -1, missing phone motion 0 and a missing prepended flag false.
     */
    private static MapWayPointV1 toMapWayPoint(WaypointV1 wayPoint) {
        int[] displayCodes;
        if (wayPoint.display_code == null) {
            displayCodes = new int[0];
        } else {
            displayCodes = new int[wayPoint.display_code.length];
            for (int i = 0; i < displayCodes.length; i++) {
                Integer code = wayPoint.display_code[i];
                // A null code inside the array becomes 0, so the array keeps its length; e.g. {3,
                // null, 5} gives {3, 0, 5}.
                displayCodes[i] = code == null ? 0 : code;
            }
        }
        double maxSpeed = wayPoint.max_speed_kmh == null ? -1 : wayPoint.max_speed_kmh;
        double speedLimit = wayPoint.speed_limit_kmh == null ? -1 : wayPoint.speed_limit_kmh;
        int phoneMotion = wayPoint.phone_motion == null ? 0 : wayPoint.phone_motion;
        boolean prepended = wayPoint.prepended != null && wayPoint.prepended;
        MapWayPointV1 point = new MapWayPointV1(wayPoint.lat == null ? 0.0d : wayPoint.lat, wayPoint.lon == null ? 0.0d : wayPoint.lon,
                wayPoint.ts, wayPoint.avg_moving_speed_kmh == null ? -1 : wayPoint.avg_moving_speed_kmh, maxSpeed, speedLimit,
                phoneMotion, displayCodes, prepended);
        // Uses the same fallbacks as the point, so a missing max speed or speed limit reaches
        // isSpeedingScaled as -1.
        point.primaryLineType = TripUtils.getPrimaryLineType(displayCodes, TripUtils.isSpeedingScaled(maxSpeed, speedLimit), prepended);
        point.secondaryLineType = TripUtils.getSecondaryLineType(displayCodes, phoneMotion);
        return point;
    }

    public List<MapWayPointV1> getMapEventsList() {
        return mapEventsList;
    }

    public List<EventV1> getEventsList() {
        return eventsList;
    }
}

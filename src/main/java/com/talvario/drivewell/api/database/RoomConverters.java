/*
 * Converts values between their Java form and what a SQLite column can hold. Dates convert to and
 * from epoch milliseconds, objects and lists convert to and from JSON text with Gson, and event
 * types convert to and from raw integer ids through TripUtils. Each JSON method builds a new Gson
 * on every call, and the class keeps no state. The two date methods are static and return null for
 * null input.
 */
package com.talvario.drivewell.api.database;

import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.MapWayPointV1;
import com.talvario.drivewell.api.pojo.WaypointV1;
import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.util.TripUtils;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.LatLng;
import com.talvario.sdk.types.MapEventType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RoomConverters {
    public static Long dateToTimestamp(Date date) {
        if (date == null) {
            return null;
        }
        return Long.valueOf(date.getTime());
    }

    public static Date fromTimestamp(Long timestamp) {
        if (timestamp == null) {
            return null;
        }
        return new Date(timestamp.longValue());
    }

    /**
     * Each anonymous TypeToken subclass captures the full generic type, so Gson builds objects of
     * the declared class instead of generic maps.
     */
    public ResultSegment.Link fromDriveLink(String str) {
        return (ResultSegment.Link) new Gson().fromJson(str, new TypeToken<ResultSegment.Link>() {
        }.getType());
    }

    /**
     * Wraps the array as a list so Gson writes a JSON array, e.g. {3,7} becomes "[3,7]".
     */
    public String fromListIntegers(Integer[] numArr) {
        return new Gson().toJson(Arrays.asList(numArr));
    }

    public DateTimePosition getDateTimePosition(String str) {
        return (DateTimePosition) new Gson().fromJson(str, new TypeToken<DateTimePosition>() {
        }.getType());
    }

    /**
     * The List<LatLng> token makes Gson build LatLng elements rather than maps.
     */
    public List<LatLng> getListLatLng(String str) {
        return (List) new Gson().fromJson(str, new TypeToken<List<LatLng>>() {
        }.getType());
    }

    public List<WaypointV1> getListWayPoints(String str) {
        return (List) new Gson().fromJson(str, new TypeToken<List<WaypointV1>>() {
        }.getType());
    }

    public List<EventV1> getLists(String str) {
        return (List) new Gson().fromJson(str, new TypeToken<List<EventV1>>() {
        }.getType());
    }

    /**
     * Maps a raw event id to its MapEventType; getRawEventIdFromWayPoint does the reverse mapping.
     */
    public MapEventType getMapEventType(int rawEventId) {
        return TripUtils.getEventType(rawEventId);
    }

    public List<MapWayPointV1> getMapWayPoints(String str) {
        return (List) new Gson().fromJson(str, new TypeToken<List<MapWayPointV1>>() {
        }.getType());
    }

    public int getRawEventIdFromWayPoint(MapEventType mapEventType) {
        return TripUtils.getRawEventType(mapEventType);
    }

    public String makeListEvents(List<EventV1> list) {
        return new Gson().toJson(list);
    }

    public String setDateTimePosition(DateTimePosition dateTimePosition) {
        return new Gson().toJson(dateTimePosition);
    }

    /**
     * Inverse of fromListIntegers: "[3,7]" parses to a two-element List, which is then copied into
     * Integer[]{3,7}.
     */
    public Integer[] toArrayIntegers(String str) {
        List list = (List) new Gson().fromJson(str, new TypeToken<List<Integer>>() {
        }.getType());
        return (Integer[]) list.toArray(new Integer[list.size()]);
    }

    public String toDriveLink(ResultSegment.Link link) {
        return new Gson().toJson(link);
    }

    public String toListLatLng(List<LatLng> list) {
        return new Gson().toJson(list);
    }

    /**
     * Serializes the waypoint list as a JSON array, which getListWayPoints parses back with its
     * List<WaypointV1> token.
     */
    public String toListWayPoints(List<WaypointV1> list) {
        return new Gson().toJson(list);
    }

    public String toMapWayPoints(List<MapWayPointV1> list) {
        return new Gson().toJson(list);
    }
}

package com.talvario.drivewell.api.pojo;

import android.location.Address;
import android.location.Geocoder;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.util.TripUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.UserTransportationMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One drive of the V1 drives API as the server sends it (its names in snake case, its links under _links) and as
 * drives_table keeps it. Its events and way points also go to their own tables, tagged with this drive's id.
 */
@Entity(tableName = "drives_table")
public class DriveV1 {
    private static final String TAG = "DriveV1";

    @PrimaryKey
    @NonNull
    public String id;

    public Integer dataset_id;

    public Integer user_id;

    public String vehicle_id;

    public Boolean hide;

    public String utc_offset;

    public DateTimePosition start;

    public DateTimePosition end;

    @SerializedName("distance_mapmatched_km")
    public Float distanceMapmatchedKm;

    @SerializedName("star_rating")
    public Float starRating;

    @SerializedName("star_rating_accel")
    public Float starRatingAccel;

    @SerializedName("star_rating_brake")
    public Float starRatingBrake;

    @SerializedName("star_rating_turn")
    public Float starRatingTurn;

    @SerializedName("star_rating_speeding")
    public Float starRatingSpeeding;

    @SerializedName("star_rating_phone_motion")
    public Float starRatingPhoneMotion;

    public String night;

    public String tag_mac_address;

    public Float passenger_star_rating;

    @SerializedName("stop_reason")
    public String stopReason;

    @SerializedName("classification_label")
    public String classificationLabel;

    @SerializedName("way_points")
    public List<WaypointV1> wayPoints;

    public List<EventV1> events;

    @SerializedName("star_rating_night")
    public Float starRatingNight;

    @SerializedName("star_rating_smoothness")
    public Float starRatingSmoothness;

    @SerializedName("star_rating_awareness")
    public Float starRatingAwareness;

    @SerializedName("star_rating_roads")
    public Float starRatingRoads;

    @SerializedName("passenger_score")
    public Float passengerScore;

    public Float score;

    @SerializedName("tag_only")
    public Boolean tagOnly;

    @SerializedName("night_driving_seconds")
    public Integer nightDrivingSeconds;

    @SerializedName("phone_motion_seconds")
    public Integer phoneMotionSeconds;

    @SerializedName("speeding_seconds")
    public Integer speedingSeconds;

    @SerializedName("idle_seconds")
    public Integer idleSeconds;

    @SerializedName("transportation_mode")
    @ColumnInfo(name = "transportation_mode", defaultValue = "NULL")
    public String transportationMode;

    @SerializedName("_links")
    @Ignore
    public ResultSegment.Link driveLink;

    @Ignore
    public transient boolean geoSyncSuccess;

    public DriveV1() {
    }

    /** The events of this drive, each tagged with the drive's id and its index for events_table. */
    public List<EventV1> getCombinedV1Event() {
        List<EventV1> list = new ArrayList<>();
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                EventV1 event = events.get(i);
                event.id = id;
                event.eventIndex = i;
                // The server names an event by its raw code; events_table keeps its map type as well.
                if (event.mapEventType == null && event.event_type != null) {
                    event.mapEventType = TripUtils.getEventType(event.event_type);
                }
                list.add(event);
            }
        }
        return list;
    }

    /** The way points of this drive, each tagged with the drive's id and its order for way_points_table. */
    public List<WaypointV1> getCombinedV1WayPoints() {
        List<WaypointV1> list = new ArrayList<>();
        if (wayPoints != null) {
            for (int i = 0; i < wayPoints.size(); i++) {
                WaypointV1 wayPoint = wayPoints.get(i);
                wayPoint.id = id;
                wayPoint.order_index = i;
                list.add(wayPoint);
            }
        }
        return list;
    }

    /**
     * Reverse geocodes one end of the drive into the position's locality, admin area and country
     * code. Returns false when there is no position or the geocoder finds no address.
     */
    @SuppressWarnings("deprecation")
    public boolean getGeoPosition(DateTimePosition position, Geocoder geocoder, boolean isStart) {
        if (position == null || geocoder == null) {
            return false;
        }
        try {
            List<Address> addresses = geocoder.getFromLocation(position.lat, position.lon, 1);
            if (addresses == null || addresses.isEmpty()) {
                return false;
            }
            Address address = addresses.get(0);
            position.setGeocode(address.getLocality(), address.getAdminArea(), address.getCountryCode());
            return true;
        } catch (Exception e) {
            CLog.e(TAG, "reverse geocoding of the " + (isStart ? "start" : "end") + " of " + id + " failed", e);
            return false;
        }
    }

    public void setGeoSyncSuccess() {
        geoSyncSuccess = true;
    }

    /** The transportation mode the drive was labelled with, or null when it has none. */
    public UserTransportationMode getUserTransportationMode() {
        if (transportationMode == null) {
            return null;
        }
        try {
            return UserTransportationMode.valueOf(transportationMode.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return UserTransportationMode.OTHER;
        }
    }
}

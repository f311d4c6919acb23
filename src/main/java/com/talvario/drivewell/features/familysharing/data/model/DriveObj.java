/*
 * Describes one family member's drive as parsed from JSON: identity, start and end positions,
 * distance, star ratings and labels, plus the way points and events that draw the trip. Gson sets
 * the private fields by their SerializedName keys. None of the classes has setters, so outside
 * code can read a drive but cannot reassign its fields. A key missing from the JSON leaves its
 * field at the initializer, and a field without one reads as null, 0 or false.
 */
package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One drive of a family member as GET on a drive link returns it (read with a plain Gson, so the
 * JSON names are given field by field). Start and end are positions with their times, the way
 * points and events draw the member's trip map.
 */
public final class DriveObj {
    /**
     * Strings default to empty so that a missing key never yields null. A key sent as JSON null
     * still overwrites the default with null, because Gson writes nulls into object fields.
     */
    @SerializedName("id")
    private String id = "";
    @SerializedName("vehicle_id")
    private String vehicleId = "";
    @SerializedName("utc_offset")
    private String utcOffset = "";
    /**
     * A missing start becomes a Position at latitude 0, longitude 0 and time epoch zero, which
     * looks like a real point unless the caller checks for epoch zero.
     */
    @SerializedName("start")
    private Position start = new Position();
    @SerializedName("end")
    private Position end = new Position();
    /**
     * Primitive fields stay 0, 0f or false when the key is missing, and also when it is sent as
     * JSON null, since Gson skips nulls for primitive fields.
     */
    @SerializedName("distance_mapmatched_km")
    private double distanceMapmatchedKm;
    @SerializedName("star_rating")
    private float starRating;
    @SerializedName("passenger_star_rating")
    private float passengerStarRating;
    @SerializedName("star_rating_accel")
    private float starRatingAccel;
    @SerializedName("star_rating_brake")
    private float starRatingBrake;
    @SerializedName("star_rating_turn")
    private float starRatingTurn;
    @SerializedName("star_rating_speeding")
    private float starRatingSpeeding;
    @SerializedName("star_rating_phone_motion")
    private float starRatingPhoneMotion;
    @SerializedName("star_rating_night")
    private float starRatingNight;
    @SerializedName("star_rating_smoothness")
    private float starRatingSmoothness;
    @SerializedName("star_rating_roads")
    private float starRatingRoads;
    @SerializedName("stop_reason")
    private String stopReason = "";
    @SerializedName("classification_label")
    private String classificationlabel = "";
    @SerializedName("transportation_mode")
    private String transportationMode = "";
    /**
     * This field name differs from its JSON key, as do classificationlabel, phonemotion and
     * speedlimitkmh. Only the SerializedName ties them, so renaming a field is harmless, while
     * changing a key silently leaves the default.
     */
    @SerializedName("tag_only")
    private boolean tagDrive;
    /**
     * Starts as an empty ArrayList. getWaypoints returns this same list, so changes a caller makes
     * to it show in the drive; events behaves the same way.
     */
    @SerializedName("way_points")
    private List<Waypoint> waypoints = new ArrayList<>();
    @SerializedName("events")
    private List<Event> events = new ArrayList<>();
    @SerializedName("hide")
    private boolean hide;

    /**
     * Gson calls this no-argument constructor, so every initializer above runs first and parsing
     * then overwrites only the keys present in the JSON.
     */
    public DriveObj() {
    }

    public String getId() {
        return id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getUtcOffset() {
        return utcOffset;
    }

    public Position getStart() {
        return start;
    }

    public Position getEnd() {
        return end;
    }

    public double getDistanceMapmatchedKm() {
        return distanceMapmatchedKm;
    }

    public float getStarRating() {
        return starRating;
    }

    public float getPassengerStarRating() {
        return passengerStarRating;
    }

    public float getStarRatingAccel() {
        return starRatingAccel;
    }

    public float getStarRatingBrake() {
        return starRatingBrake;
    }

    public float getStarRatingTurn() {
        return starRatingTurn;
    }

    public float getStarRatingSpeeding() {
        return starRatingSpeeding;
    }

    public float getStarRatingPhoneMotion() {
        return starRatingPhoneMotion;
    }

    public float getStarRatingNight() {
        return starRatingNight;
    }

    public float getStarRatingSmoothness() {
        return starRatingSmoothness;
    }

    public float getStarRatingRoads() {
        return starRatingRoads;
    }

    public String getStopReason() {
        return stopReason;
    }

    public String getClassificationlabel() {
        return classificationlabel;
    }

    public String getTransportationMode() {
        return transportationMode;
    }

    public boolean getTagDrive() {
        return tagDrive;
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    public List<Event> getEvents() {
        return events;
    }

    public boolean getHide() {
        return hide;
    }

    /** Where and when a drive started or ended. */
    public static final class Position {
        @SerializedName("lat")
        private double lat;
        @SerializedName("lon")
        private double lon;
        /**
         * Epoch-zero default: a Position read without ts still returns a non-null Date, since the
         * implicit no-argument constructor lets this initializer run.
         */
        @SerializedName("ts")
        private Date ts = new Date(0L);

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public Date getTs() {
            return ts;
        }
    }

    /** One way point of the drive's track. */
    public static final class Waypoint {
        @SerializedName("avg_moving_speed_kmh")
        private double avgMovingSpeedKmh;
        /**
         * No initializer, so when the key is missing this list stays null, unlike the drive's own
         * lists.
         */
        @SerializedName("display_code")
        private List<Integer> displayCode;
        @SerializedName("lat")
        private double lat;
        @SerializedName("lon")
        private double lon;
        @SerializedName("phone_motion")
        private int phonemotion;
        @SerializedName("max_speed_kmh")
        private double maxSpeedKmh;
        @SerializedName("speed_limit_kmh")
        private double speedLimitKmh;
        @SerializedName("ts")
        private Date ts;
        /**
         * Stays 0 when absent, matching the value the masked constructor substitutes.
         */
        @SerializedName("order_index")
        private int orderIndex;
        @SerializedName("prepended")
        private boolean prepended;

        /**
         * Sets every field directly, for points built in code rather than parsed.
         */
        public Waypoint(double avgMovingSpeedKmh, List<Integer> displayCode, double lat, double lon, int phonemotion,
                        double maxSpeedKmh, double speedLimitKmh, Date ts, int orderIndex, boolean prepended) {
            this.avgMovingSpeedKmh = avgMovingSpeedKmh;
            this.displayCode = displayCode;
            this.lat = lat;
            this.lon = lon;
            this.phonemotion = phonemotion;
            this.maxSpeedKmh = maxSpeedKmh;
            this.speedLimitKmh = speedLimitKmh;
            this.ts = ts;
            this.orderIndex = orderIndex;
            this.prepended = prepended;
        }

        /** The callers' defaults form: bit 8 of mask leaves orderIndex at 0, bit 9 prepended at false. */
        public Waypoint(double avgMovingSpeedKmh, List<Integer> displayCode, double lat, double lon, int phonemotion,
                        double maxSpeedKmh, double speedLimitKmh, Date ts, int orderIndex, boolean prepended, int mask,
                        DefaultConstructorMarker marker) {
            // For example, mask 768 (256 plus 512) with orderIndex 5 and prepended true gives
            // orderIndex 0 and prepended false, while mask 256 alone gives 0 and true. Other bits
            // change nothing, and the other arguments always pass through unchanged.
            this(avgMovingSpeedKmh, displayCode, lat, lon, phonemotion, maxSpeedKmh, speedLimitKmh, ts,
                    (mask & 256) != 0 ? 0 : orderIndex, (mask & 512) != 0 ? false : prepended);
        }

        public double getAvgMovingSpeedKmh() {
            return avgMovingSpeedKmh;
        }

        public List<Integer> getDisplayCode() {
            return displayCode;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getPhonemotion() {
            return phonemotion;
        }

        public double getMaxSpeedKmh() {
            return maxSpeedKmh;
        }

        public double getSpeedLimitKmh() {
            return speedLimitKmh;
        }

        public Date getTs() {
            return ts;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public boolean getPrepended() {
            return prepended;
        }
    }

    /** One scored event of the drive (hard brake, speeding, phone use ...). */
    public static final class Event {
        /**
         * Numeric event code; it is 0 when absent, which getEventType cannot tell apart from a
         * sent 0.
         */
        @SerializedName("event_type")
        private int eventType;
        /**
         * Unlike Position.ts, this has no default, so it may be null.
         */
        @SerializedName("ts")
        private Date ts;
        @SerializedName("lat")
        private double lat;
        @SerializedName("lon")
        private double lon;
        @SerializedName("value")
        private double value;
        @SerializedName("is_severe")
        private boolean severe;
        /**
         * From here on the values are boxed, so an event whose JSON lacks one keeps null. Unboxing
         * such a getter result into a primitive throws NullPointerException.
         */
        @SerializedName("speed_kmh")
        private Double speedKmh;
        @SerializedName("speed_limit_kmh")
        private Double speedlimitkmh;
        @SerializedName("speed_delta_kmh")
        private Float speedDeltaKmh;
        @SerializedName("duration_for_speed_delta_sec")
        private Float durationForSpeedDeltaSec;
        @SerializedName("duration_sec")
        private Float durationSec;
        @SerializedName("turn_dps")
        private Float turnDps;

        public int getEventType() {
            return eventType;
        }

        public Date getTs() {
            return ts;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public double getValue() {
            return value;
        }

        public boolean getSevere() {
            return severe;
        }

        public Double getSpeedKmh() {
            return speedKmh;
        }

        public Double getSpeedlimitkmh() {
            return speedlimitkmh;
        }

        public Float getSpeedDeltaKmh() {
            return speedDeltaKmh;
        }

        public Float getDurationForSpeedDeltaSec() {
            return durationForSpeedDeltaSec;
        }

        public Float getDurationSec() {
            return durationSec;
        }

        public Float getTurnDps() {
            return turnDps;
        }
    }
}

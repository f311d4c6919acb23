/*
 * Holds the totals read from the server and turns them into the whole numbers and percentages a
 * summary needs. The plain getters return the raw values, and the rounded ones convert seconds to
 * minutes and kilometres to miles. The event totals either add a fixed set of kinds or, given an
 * EventConfiguration, add only the kinds its metrics name, through getEventsCount.
 */
package com.talvario.drivewell.api.pojo;

import com.google.gson.annotations.SerializedName;
import com.talvario.drivewell.managers.MetricType;
import com.talvario.drivewell.util.EventConfiguration;

/**
 * The totals of the user's trips over one period (a day of /api/v1/usertripmetrics/): time,
 * distance, trips, the counts and seconds of each kind of event. The summary screens read them
 * rounded as they show them.
 */
public class TripMetric {
    /**
     * Miles per kilometre, shared by both mile getters so that the two agree.
     */
    private static final double KM_TO_MILES = 0.621371;

    /**
     * Every field is a primitive, so a key the server leaves out reads as 0, never null.
     */
    @SerializedName("total_time_seconds") public double totalTimeSeconds;
    @SerializedName("total_distance_km") public double totalDistanceKm;
    @SerializedName("total_trips") public int totalTrips;
    @SerializedName("night_driving_seconds") public double nightDrivingSeconds;
    @SerializedName("idle_seconds") public double idleSeconds;

    @SerializedName("brake_events") public int brakeEvents;
    @SerializedName("acceleration_events") public int accelerationEvents;
    @SerializedName("turn_events") public int turnEvents;
    @SerializedName("speeding_events") public int speedingEvents;
    @SerializedName("phone_motion_events") public int phoneMotionEvents;
    @SerializedName("tapping_events") public int tappingEvents;
    @SerializedName("screen_on_tapping_events") public int screenOnTappingEvents;
    @SerializedName("phone_call_events") public int phoneCallEvents;
    @SerializedName("hands_free_call_events") public int handsFreeCallEvents;
    @SerializedName("handheld_call_events") public int handheldCallEvents;
    @SerializedName("consolidated_distraction_events") public int consolidatedDistractionEvents;

    @SerializedName("speeding_seconds") public double speedingSeconds;
    @SerializedName("phone_motion_seconds") public double phoneMotionSeconds;
    @SerializedName("tapping_seconds") public double tappingSeconds;
    @SerializedName("screen_on_tapping_seconds") public double screenOnTappingSeconds;
    @SerializedName("phone_call_seconds") public double phoneCallSeconds;
    @SerializedName("hands_free_call_seconds") public double handsFreeCallSeconds;
    @SerializedName("handheld_call_seconds") public double handheldCallSeconds;
    @SerializedName("consolidated_distraction_seconds") public double consolidatedDistractionSeconds;

    public TripMetric() {
    }

    public double getTotalTimeSeconds() {
        return totalTimeSeconds;
    }

    /**
     * Rounds half up to whole minutes; e.g. 89 s gives 1.48, which rounds to 1, and 90 s gives
     * 1.5, which rounds to 2.
     */
    public int getTotalTimeRoundedMinutes() {
        return (int) Math.round(totalTimeSeconds / 60);
    }

    public int getTotalDistanceKmRounded() {
        return (int) Math.round(totalDistanceKm);
    }

    public int getTotalDistanceMilesRounded() {
        // E.g. 10 km gives 6.21371, which rounds to 6 miles.
        return (int) Math.round(totalDistanceKm * KM_TO_MILES);
    }

    public double getTotalDistanceMilesRoundedToOneDecimal() {
        // Scales by ten before rounding and divides back to keep one decimal; e.g. 10 km gives
        // 62.1371, then 62, then 6.2 miles.
        return Math.round(totalDistanceKm * KM_TO_MILES * 10) / 10.0;
    }

    public int getTotalTripsCount() {
        return totalTrips;
    }

    public int getTotalNightDrivingMinutesRounded() {
        return (int) Math.round(nightDrivingSeconds / 60);
    }

    /** The idle share of the driving time; no driving time gives 0. */
    public int getIdleTimeAsRoundedPercent() {
        // Multiplies before dividing so the share is in percent before rounding; e.g. 300 idle
        // seconds out of 1800 give 16.67, which rounds to 17.
        return totalTimeSeconds > 0 ? (int) Math.round(idleSeconds * 100 / totalTimeSeconds) : 0;
    }

    public int getBrakeEventsCount() {
        return brakeEvents;
    }

    public int getAccelerationEventsCount() {
        return accelerationEvents;
    }

    public int getTurnEventsCount() {
        return turnEvents;
    }

    public int getSpeedingEventsCount() {
        return speedingEvents;
    }

    public int getPhoneMotionEventsCount() {
        return phoneMotionEvents;
    }

    /** The PHONE_DISTRACTION metric: phone motion while driving. */
    public int getTotalDistractionEventsCount() {
        // Reads the same field as getPhoneMotionEventsCount.
        return phoneMotionEvents;
    }

    public int getTappingEventsCount() {
        return tappingEvents;
    }

    public int getScreenOnTappingEventsCount() {
        return screenOnTappingEvents;
    }

    public int getTotalPhoneCallEventsCount() {
        return phoneCallEvents;
    }

    public int getHandsFreeCallEventsCount() {
        return handsFreeCallEvents;
    }

    public int getHandheldCallEventsCount() {
        return handheldCallEvents;
    }

    public int getConsolidatedDistractionEventsCount() {
        return consolidatedDistractionEvents;
    }

    /**
     * All events: the kinds that do not count one another (screen-on tapping is part of tapping,
     * the call kinds are parts of all calls, the consolidated distraction sums others).
     */
    public int getTotalEventsCount() {
        // Sums seven kinds. E.g. 2 brakes, 1 acceleration and 3 taps, one of them with the screen
        // on, give 6, because the screen-on tap is already among the 3.
        return brakeEvents + accelerationEvents + turnEvents + speedingEvents + phoneMotionEvents + tappingEvents + phoneCallEvents;
    }

    /** The events of the kinds the screen shows; without a configuration, all events. */
    public int getTotalEventsCount(EventConfiguration eventConfiguration) {
        if (eventConfiguration == null) {
            return getTotalEventsCount();
        }
        // Adds the count of each listed metric as it stands, with no check for overlapping kinds;
        // e.g. BRAKING at 2 and SPEEDING at 4 give 6, and an empty list gives 0.
        int total = 0;
        for (MetricType type : eventConfiguration.getEventMetrics()) {
            total += getEventsCount(type);
        }
        return total;
    }

    private int getEventsCount(MetricType type) {
        // Maps each MetricType to its count field, with PHONE_DISTRACTION reading phone motion; a
        // type without a case counts 0.
        switch (type) {
            case BRAKING:
                return brakeEvents;
            case ACCELERATION:
                return accelerationEvents;
            case CORNERING:
                return turnEvents;
            case PHONE_DISTRACTION:
                return phoneMotionEvents;
            case PHONE_TAPPING:
                return tappingEvents;
            case SPEEDING:
                return speedingEvents;
            case ALL_CALL:
                return phoneCallEvents;
            case PHONE_TAPPING_SCREEN_ON:
                return screenOnTappingEvents;
            case HANDS_FREE_CALL:
                return handsFreeCallEvents;
            case HAND_HELD_CALL:
                return handheldCallEvents;
            case CONSOLIDATED_DISTRACTION:
                return consolidatedDistractionEvents;
            default:
                return 0;
        }
    }

    /**
     * These second-based totals are returned unrounded, unlike the time and distance getters
     * above.
     */
    public double getTotalSpeedingSeconds() {
        return speedingSeconds;
    }

    public double getTotalPhoneMotionSeconds() {
        return phoneMotionSeconds;
    }

    public double getTotalTappingSeconds() {
        return tappingSeconds;
    }

    public double getTotalScreenOnTappingSeconds() {
        return screenOnTappingSeconds;
    }

    public double getTotalPhoneCallSeconds() {
        return phoneCallSeconds;
    }

    public double getTotalHandsFreeCallSeconds() {
        return handsFreeCallSeconds;
    }

    public double getTotalHandheldCallSeconds() {
        return handheldCallSeconds;
    }

    public double getConsolidatedDistractionSeconds() {
        return consolidatedDistractionSeconds;
    }
}

/*
 * Static helpers that turn a daily TripMetric into the numbers, day-over-day changes and display
 * strings shown on summary screens, each chosen by a MetricType. getMetricValue pulls one reading
 * from a metric: seconds for the duration types, and a unit-dependent figure for distance.
 * formatMetricValue then renders that reading, and the label methods supply the matching caption
 * and sub-header. Whether distances use miles or kilometres is not held as state. Each call reads
 * it again through isMilesPreferred. createEventConfiguration builds the EventConfiguration that
 * getMetricValue needs for the EVENTS count.
 */
package com.talvario.drivewell.util;

import android.content.Context;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.managers.MetricType;
import com.talvario.sdk.CLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SummaryUtils {

    /**
     * Used only when isMilesPreferred logs a failed preference read.
     */
    private static final String TAG = "SummaryUtils";

    /**
     * Returns today's reading minus yesterday's as a signed integer, using the rounded getters so
     * both sides are whole numbers. For example, 3 drives today against 5 yesterday returns -2. A
     * null todayMetric counts as zero activity, but yesterdayMetric is dereferenced directly and
     * must be non-null. metricType must also be non-null, because switching on a null enum throws
     * NullPointerException. Types without a case, such as the *_DURATION types and ALL_CALL,
     * return 0.
     */
    public  static int getMetricValueChange(MetricType metricType, TripMetric todayMetric, TripMetric yesterdayMetric){
        switch(metricType){
            case DRIVE_TIME:
                // Every case follows this pattern: start from zero and overwrite only when today's
                // metric exists, so a day with no trips still yields a difference.
                int driveTime = 0;
                if(todayMetric != null){
                    driveTime = todayMetric.getTotalTimeRoundedMinutes();
                }
                return driveTime - yesterdayMetric.getTotalTimeRoundedMinutes();

            case DISTANCE_DRIVEN:
                int distance = 0;
                int yestDistance = 0;
                // The preference is read once and used for both days, so today and yesterday are
                // subtracted in the same unit.
                boolean milesPreferred = isMilesPreferred();
                if(todayMetric != null){
                    distance = milesPreferred ? todayMetric.getTotalDistanceMilesRounded() : todayMetric.getTotalDistanceKmRounded();
                }
                yestDistance = milesPreferred ? yesterdayMetric.getTotalDistanceMilesRounded() : yesterdayMetric.getTotalDistanceKmRounded();
                return distance - yestDistance;

            case DRIVES:
                int drivesCount = 0;
                if(todayMetric != null){
                    drivesCount = todayMetric.getTotalTripsCount();
                }
                return drivesCount - yesterdayMetric.getTotalTripsCount();

            case EVENTS:
                int eventsCount = 0;
                if(todayMetric != null){
                    eventsCount = todayMetric.getTotalEventsCount();
                }
                return eventsCount - yesterdayMetric.getTotalEventsCount();

            case BRAKE_ACCELERATION:
                int totalAccelEventCount = 0;
                if(todayMetric != null){
                    // Combines acceleration and braking counts for each day. For example, 2
                    // accelerations plus 3 brakes today (5) against 4 combined yesterday gives 1.
                    totalAccelEventCount = totalAccelBrakeEventCount(todayMetric);
                }
                return totalAccelEventCount - totalAccelBrakeEventCount(yesterdayMetric);


            case BRAKING:
                int brakingEventCount = 0;
                if(todayMetric != null){
                    brakingEventCount = todayMetric.getBrakeEventsCount();
                }
                return brakingEventCount - yesterdayMetric.getBrakeEventsCount();

            case ACCELERATION:
                int accelEventCount = 0;
                if(todayMetric != null){
                    accelEventCount = todayMetric.getAccelerationEventsCount();
                }
                return accelEventCount - yesterdayMetric.getAccelerationEventsCount();

            case CORNERING:
                int corneringEventCount = 0;
                if(todayMetric != null){
                    corneringEventCount = todayMetric.getTurnEventsCount();
                }
                return corneringEventCount - yesterdayMetric.getTurnEventsCount();

            case NIGHT_DRIVING:
                int nightDrivingMinutes = 0;
                if(todayMetric != null){
                    nightDrivingMinutes = todayMetric.getTotalNightDrivingMinutesRounded();
                }
                return nightDrivingMinutes - yesterdayMetric.getTotalNightDrivingMinutesRounded();

            case IDLE_TIME:
                int idleTime = 0;
                if(todayMetric != null){
                    // Idle time is compared in rounded percentage points: 12% today against 9%
                    // yesterday returns 3.
                    idleTime = todayMetric.getIdleTimeAsRoundedPercent();
                }
                return idleTime - yesterdayMetric.getIdleTimeAsRoundedPercent();

            case PHONE_DISTRACTION:
                int distractionCount = 0;
                if(todayMetric != null){
                    distractionCount = todayMetric.getTotalDistractionEventsCount();
                }
                return distractionCount - yesterdayMetric.getTotalDistractionEventsCount();

            case PHONE_TAPPING:
                int tappingCount = 0;
                if(todayMetric != null){
                    tappingCount = todayMetric.getTappingEventsCount();
                }
                return tappingCount - yesterdayMetric.getTappingEventsCount();

            case SPEEDING:
                int speedingCount = 0;
                if(todayMetric != null){
                    speedingCount = todayMetric.getSpeedingEventsCount();
                }
                return speedingCount - yesterdayMetric.getSpeedingEventsCount();

            case HAND_HELD_CALL:
                int handheldCallEventCount = 0;
                if(todayMetric != null){
                    handheldCallEventCount = todayMetric.getHandheldCallEventsCount();
                }
                return handheldCallEventCount - yesterdayMetric.getHandheldCallEventsCount();

            // Any type not listed above reports no change rather than failing.
            default: return 0;
        }
    }

    /**
     * Formats the total seconds spent in a distraction or speeding metric as hours and minutes
     * through getFormattedTime. Here SPEEDING and the other count-named types map to their seconds
     * totals, whereas getMetricValue maps them to event counts. A null metric, or a type without a
     * case, yields the formatted zero duration, never null.
     */
    public  static String getMetricDurationValue(MetricType metricType, TripMetric metric, Context context) {
        if (metric == null) {
            return getFormattedTime(0, context);
        }
        switch (metricType) {
            case SPEEDING:
                return getFormattedTime(metric.getTotalSpeedingSeconds(), context);
            case PHONE_DISTRACTION:
                return getFormattedTime(metric.getTotalPhoneMotionSeconds(), context);
            case ALL_CALL:
                return getFormattedTime(metric.getTotalPhoneCallSeconds(), context);
            case PHONE_TAPPING_SCREEN_ON:
                return getFormattedTime(metric.getTotalScreenOnTappingSeconds(), context);
            case PHONE_TAPPING:
                return getFormattedTime(metric.getTotalTappingSeconds(), context);
            case HANDS_FREE_CALL:
                return getFormattedTime(metric.getTotalHandsFreeCallSeconds(), context);
            case HAND_HELD_CALL:
                return getFormattedTime(metric.getTotalHandheldCallSeconds(), context);
            case CONSOLIDATED_DISTRACTION:
                return getFormattedTime(metric.getConsolidatedDistractionSeconds(), context);
            default:
                return getFormattedTime(0, context);
        }
    }

    /**
     * Picks the unit caption shown under a metric value: a distance unit that follows the current
     * preference, percent for idle time, and the driving caption for night driving.
     */
    public  static String getMetricSubHeader(Context context, MetricType metricType){
        switch (metricType){

            case DISTANCE_DRIVEN:
                boolean milesPreferred = isMilesPreferred();
                return milesPreferred ? context.getString(R.string.miles) : context.getString(R.string.km);

            case IDLE_TIME:
                return context.getString(R.string.percent);

            case NIGHT_DRIVING:
                return context.getString(R.string.driving);

            // Every other type, including the plain counts, gets the time caption.
            default: return context.getString(R.string.time);
        }
    }

    /**
     * Short label for a metric on the daily view. A null context or type returns the empty string
     * before the switch, which would otherwise throw on a null enum.
     */
    public  static String getDailyMetricLabel(Context context,  MetricType metricType){
        if(context == null || metricType == null){
            return "";
        }
        switch(metricType){
            case DRIVE_TIME:
                return context.getString(R.string.drive_time);
            case DISTANCE_DRIVEN:
                boolean milesPreferred = isMilesPreferred();
                // The label follows the unit preference, so the caption always matches the unit
                // getMetricValue used for the number.
                return milesPreferred ? context.getString(R.string.miles_unit) : context.getString(R.string.km_unit);
            case DRIVES:
                return context.getString(R.string.drives);
            case EVENTS:
                return context.getString(R.string.events);

            case BRAKE_ACCELERATION:
                return context.getString(R.string.brake_accel);


            case BRAKING:
                return context.getString(R.string.braking);

            case ACCELERATION:
                return context.getString(R.string.acceleration);

            case CORNERING:
                return context.getString(R.string.cornering);

            case NIGHT_DRIVING:
                return context.getString(R.string.night_driving);

            case IDLE_TIME:
                return context.getString(R.string.idle_time);

            case PHONE_DISTRACTION:
                return context.getString(R.string.phone_distractions);

            case PHONE_TAPPING:
                return context.getString(R.string.phone_tapping);

            case SPEEDING:
                return context.getString(R.string.speeding);

            case ALL_CALL:
                return context.getString(R.string.distraction_all_calls);

            case PHONE_TAPPING_SCREEN_ON:
                return context.getString(R.string.screen_on);

            case HANDS_FREE_CALL:
                return context.getString(R.string.all_handsfree);

            case HAND_HELD_CALL:
                return context.getString(R.string.all_handheld);

            case CONSOLIDATED_DISTRACTION:
                return context.getString(R.string.total_distractions);


        }
        // Types without a case above, such as the *_DURATION types, fall out of the switch and get
        // an empty label.
        return "";
    }

    /**
     * Alternate wording of the daily label for the same types. The null handling and the
     * empty-string fallthrough work as in getDailyMetricLabel, but some cases resolve to different
     * resource strings.
     */
    public  static String getCustomizedDailyMetricLabel(Context context, MetricType metricType){
        if(context == null || metricType ==null){
            return "";
        }
        switch(metricType){
            case DRIVE_TIME:
                return context.getString(R.string.driver_detail_drive_time);
            case DISTANCE_DRIVEN:
                boolean milesPreferred = isMilesPreferred();
                return milesPreferred ? context.getString(R.string.predictive_weekly_user_fragment_distance_miles) : context.getString(R.string.predictive_weekly_user_fragment_distance_km);
            case DRIVES:
                return context.getString(R.string.drives_upper);
            case EVENTS:
                return context.getString(R.string.total_events);

            case BRAKE_ACCELERATION:
                return context.getString(R.string.brake_accel_lower);


            case BRAKING:
                return context.getString(R.string.braking);

            case ACCELERATION:
                return context.getString(R.string.acceleration);

            case CORNERING:
                return context.getString(R.string.cornering);

            case NIGHT_DRIVING:
                return context.getString(R.string.total_night_time);

            case IDLE_TIME:
                return context.getString(R.string.predictive_weekly_user_fragment_idle_time);

            case PHONE_DISTRACTION:
                return context.getString(R.string.phone_distractions);

            case PHONE_TAPPING:
                return context.getString(R.string.predictive_weekly_user_phone_tapping);

            case SPEEDING:
                return context.getString(R.string.speeding);

            case ALL_CALL:
                return context.getString(R.string.predictive_weekly_user_phone_calls);

            case PHONE_TAPPING_SCREEN_ON:
                return context.getString(R.string.screen_on);

            case HAND_HELD_CALL:
                return context.getString(R.string.all_handheld);

            case HANDS_FREE_CALL:
                return context.getString(R.string.all_handsfree);

            case CONSOLIDATED_DISTRACTION:
                return context.getString(R.string.total_distractions);

        }
        return "";
    }

    /**
     * Extracts the raw number for one metric as a double. The double lets miles keep a decimal and
     * lets seconds pass through unchanged. Every case returns 0 for a null metric. The *_DURATION
     * cases return seconds, which formatMetricValue later turns into hours and minutes.
     */
    public  static double getMetricValue(MetricType metricType, TripMetric metric, EventConfiguration eventConfiguration){
        switch(metricType){
            case DRIVE_TIME:
                return (metric != null) ? metric.getTotalTimeRoundedMinutes() : 0;

            case DISTANCE_DRIVEN:
                boolean milesPreferred = isMilesPreferred();
                // Nested ternary: a null metric gives 0. Otherwise miles are rounded to one
                // decimal, for example 12.7, and kilometres to a whole number, for example 20.
                return (metric != null) ? milesPreferred ? metric.getTotalDistanceMilesRoundedToOneDecimal() : metric.getTotalDistanceKmRounded() : 0;

            case DRIVES:
                return (metric != null) ? metric.getTotalTripsCount() : 0;

            case EVENTS:
                // eventConfiguration is used only here. createEventConfiguration below builds one
                // from the event-count metric types in a list.
                return (metric != null) ? metric.getTotalEventsCount(eventConfiguration) : 0;

            case BRAKE_ACCELERATION:
                // Same combined acceleration-plus-braking sum that getMetricValueChange uses, so
                // value and change agree.
                return (metric!= null) ? totalAccelBrakeEventCount(metric) : 0;


            case BRAKING:
                return (metric != null) ? metric.getBrakeEventsCount() : 0;

            case ACCELERATION:
                return (metric != null) ? metric.getAccelerationEventsCount() : 0;

            case CORNERING:
                return (metric != null) ? metric.getTurnEventsCount() : 0;

            case NIGHT_DRIVING:
                return (metric != null) ? metric.getTotalNightDrivingMinutesRounded() : 0;

            case IDLE_TIME:
                return (metric != null) ? metric.getIdleTimeAsRoundedPercent() : 0;

            case PHONE_DISTRACTION:
                return (metric != null) ? metric.getPhoneMotionEventsCount() : 0;

            case PHONE_TAPPING:
                return (metric != null) ? metric.getTappingEventsCount() : 0;

            case SPEEDING:
                return (metric != null) ? metric.getSpeedingEventsCount() : 0;

            case ALL_CALL:
                return (metric != null) ? metric.getTotalPhoneCallEventsCount() : 0;

            case PHONE_TAPPING_SCREEN_ON:
                return (metric != null) ? metric.getScreenOnTappingEventsCount() : 0;

            case PHONE_TAPPING_DURATION:
                // Returns seconds rather than a count; isDurationMetricType treats this type as a
                // duration.
                return (metric != null) ? metric.getTotalTappingSeconds() : 0;


            case HANDS_FREE_CALL:
                return (metric != null) ? metric.getHandsFreeCallEventsCount() : 0;

            case HAND_HELD_CALL:
                return (metric != null) ? metric.getHandheldCallEventsCount() : 0;

            case CONSOLIDATED_DISTRACTION:
                return (metric != null) ? metric.getConsolidatedDistractionEventsCount() : 0;

            case SPEEDING_DURATION:
                return (metric != null) ? metric.getTotalSpeedingSeconds() : 0;

            case PHONE_MOTION_DURATION:
                return (metric != null) ? metric.getTotalPhoneMotionSeconds() : 0;

            case ALL_CALL_DURATION:
                return (metric != null) ? metric.getTotalPhoneCallSeconds() : 0;

            case HAND_HELD_CALL_DURATION:
                return (metric != null) ? metric.getTotalHandheldCallSeconds() : 0;

            case HANDS_FREE_CALL_DURATION:
                return (metric != null) ? metric.getTotalHandsFreeCallSeconds() : 0;

            case PHONE_TAPPING_SCREEN_ON_DURATION:
                return (metric != null) ? metric.getTotalScreenOnTappingSeconds() : 0;

            case CONSOLIDATED_DISTRACTION_DURATION:
                return (metric != null) ? metric.getConsolidatedDistractionSeconds() : 0;

        }
        // Types not handled above, and a metricType that reaches here, read as zero.
        return 0;
    }

    /**
     * Renders a value from getMetricValue as display text. Distance uses the decimal format when
     * either the milesPreferred argument or the stored preference is true. The kilometre format is
     * chosen only when both are false.
     */
    public  static String formatMetricValue(Context context, MetricType metricType, double value, boolean milesPreferred){
        switch(metricType){
            case DISTANCE_DRIVEN:
                // The casts must match the conversions in the float_number and
                // float_decimal_number resources, or String.format throws at run time. The unit is
                // the one getMetricValue chose: miles keep their one decimal (12.7), whole
                // kilometres are passed as an int. Locale.ENGLISH keeps the digits and
                // decimal separator the same whatever the device locale is.
                return (milesPreferred || isMilesPreferred()) ? String.format(Locale.ENGLISH, context.getString(R.string.float_decimal_number), (float) value): String.format(Locale.ENGLISH, context.getString(R.string.float_number), (int) value);

            case DRIVES:
            case EVENTS:
                // Counts go through the float_number resource with an int cast, so 4.0 drives is
                // formatted as 4 with the same pattern as whole kilometres.
                return String.format(Locale.ENGLISH, context.getString(R.string.float_number), (int) value);
            case DRIVE_TIME:
            case BRAKE_ACCELERATION:
            case BRAKING:

            case ACCELERATION:
            case CORNERING:
            case NIGHT_DRIVING:
            case IDLE_TIME:
            case PHONE_DISTRACTION:
            case PHONE_TAPPING:
            case SPEEDING:

            case ALL_CALL:
            case PHONE_TAPPING_SCREEN_ON:

            case HANDS_FREE_CALL:
            case HAND_HELD_CALL:
            case CONSOLIDATED_DISTRACTION:
                // The int cast truncates toward zero, so 37.9 would show as "37". The getters used
                // by getMetricValue for these types already return whole numbers.
                return String.valueOf((int) value);

            case SPEEDING_DURATION:
            case PHONE_MOTION_DURATION:
            case ALL_CALL_DURATION:
            case HAND_HELD_CALL_DURATION:
            case HANDS_FREE_CALL_DURATION:
            case PHONE_TAPPING_SCREEN_ON_DURATION:
            case PHONE_TAPPING_DURATION:
            case CONSOLIDATED_DISTRACTION_DURATION:
                // Seconds become hours and minutes; for example 5400 seconds renders as 1 hour 30
                // minutes through the summary_duration pattern.
                return getFormattedTime(value, context);

        }
        // Any type without a case shows the literal "0".
        return "0";
    }

    /**
     * Label for the weekly view. It overrides a few types with weekly wording and, with the same
     * null guard, returns the empty string for a null context or type.
     */
    public  static String getWeeklyMetricLabel(Context context, MetricType metricType){
        if(context == null || metricType ==null){
            return "";
        }
        switch(metricType){
            case DRIVE_TIME:
                return context.getString(R.string.predictive_week_drive_time_hours);
            case DISTANCE_DRIVEN:
                boolean milesPreferred = isMilesPreferred();
                return milesPreferred ? context.getString(R.string.predictive_week_distance_miles) : context.getString(R.string.predictive_week_distance_km);

            case ACCELERATION:
                return context.getString(R.string.predictive_weekly_user_acceleration_title);

            case BRAKE_ACCELERATION:
                return context.getString(R.string.brake_accel_lower);

            case BRAKING:
                return context.getString(R.string.predictive_weekly_user_braking_title);

            case IDLE_TIME:
                return context.getString(R.string.predictive_weekly_user_fragment_idle_time);

            case NIGHT_DRIVING:
                return context.getString(R.string.predictive_week_night_driving);

            // All other types reuse the daily label, so a daily label change shows up in the
            // weekly view too.
            default: return getDailyMetricLabel(context, metricType);

        }
    }

    /* Utilities */
    public static boolean isMilesPreferred() {
        // Kilometres are the default both when the preference is unset and when reading it fails.
        boolean milesPreferred = false;
        try {
            // Read on every call without caching, so a change to the setting shows on the next
            // call of any method here.
            milesPreferred = AppPrefs.get().getBoolean("show_miles_preference", false);
        } catch(Exception e){
            // Any exception is logged and swallowed so callers always get a boolean.
            CLog.e(TAG, "Unable to determine unit preference", e);
        }
        return milesPreferred;
    }


    /**
     * metric must be non-null. The callers guard today's metric before calling; yesterday's is
     * passed straight in.
     */
    private static int totalAccelBrakeEventCount(TripMetric metric){
        return metric.getAccelerationEventsCount() + metric.getBrakeEventsCount();
    }


    /**
     * Splits seconds into whole hours and the leftover whole minutes and drops any remaining
     * seconds. For example, 3725 seconds gives 1 hour, and 125 leftover seconds become 2 minutes.
     * The two ints must match the conversions in the summary_duration resource, or String.format
     * fails at run time.
     */
    public  static String getFormattedTime(double totalSeconds, Context context) {
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) ((totalSeconds % 3600) / 60);
        String formattedTime = String.format(Locale.ENGLISH, context.getString(R.string.summary_duration), hours, minutes);
        return formattedTime;
    }

    /**
     * Lists exactly the eight *_DURATION types that formatMetricValue sends to getFormattedTime.
     * The two lists must be updated together. A duration type missing here would be treated as a
     * count elsewhere.
     */
    public static boolean isDurationMetricType(MetricType metricType){
        switch(metricType) {
            case SPEEDING_DURATION:
            case PHONE_MOTION_DURATION:
            case ALL_CALL_DURATION:
            case PHONE_TAPPING_SCREEN_ON_DURATION:
            case PHONE_TAPPING_DURATION:
            case HAND_HELD_CALL_DURATION:
            case HANDS_FREE_CALL_DURATION:
            case CONSOLIDATED_DISTRACTION_DURATION:{
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only the types whose isEventCountMetric is true, in their original order and with any
     * duplicates. The list itself must be non-null because the for-each loop dereferences it. An
     * empty or all-non-event list yields a configuration with no metrics.
     */
    public static EventConfiguration createEventConfiguration(List<MetricType> metrics) {
        ArrayList<MetricType> eventMetrics = new ArrayList<>();

        for (MetricType metricType : metrics) {
            if (metricType.isEventCountMetric()) {
                eventMetrics.add(metricType);
            }
        }

        return new EventConfiguration(eventMetrics);
    }
}

package com.talvario.drivewell.managers;

/**
 * The trip metrics the summary screens show. The event-count types are the single kinds of event
 * that the EVENTS total is made of.
 */
public enum MetricType {
    DRIVE_TIME(false),
    DISTANCE_DRIVEN(false),
    DRIVES(false),
    EVENTS(false),
    BRAKE_ACCELERATION(false),
    BRAKING(true),
    ACCELERATION(true),
    CORNERING(true),
    NIGHT_DRIVING(false),
    IDLE_TIME(false),
    PHONE_DISTRACTION(true),
    PHONE_TAPPING(true),
    SPEEDING(true),
    ALL_CALL(true),
    PHONE_TAPPING_SCREEN_ON(true),
    HANDS_FREE_CALL(true),
    HAND_HELD_CALL(true),
    CONSOLIDATED_DISTRACTION(true),
    SPEEDING_DURATION(false),
    PHONE_MOTION_DURATION(false),
    ALL_CALL_DURATION(false),
    PHONE_TAPPING_SCREEN_ON_DURATION(false),
    PHONE_TAPPING_DURATION(false),
    HAND_HELD_CALL_DURATION(false),
    HANDS_FREE_CALL_DURATION(false),
    CONSOLIDATED_DISTRACTION_DURATION(false);

    private final boolean eventCountMetric;

    MetricType(boolean eventCountMetric) {
        this.eventCountMetric = eventCountMetric;
    }

    /** True for a metric that counts one kind of event. */
    public boolean isEventCountMetric() {
        return eventCountMetric;
    }
}

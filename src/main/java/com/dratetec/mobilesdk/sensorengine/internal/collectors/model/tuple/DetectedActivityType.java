package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;

/**
 * The Play services activity types, plus UNMATCHED for codes that have no constant here.
 */
public enum DetectedActivityType {
    IN_VEHICLE,
    ON_BICYCLE,
    ON_FOOT,
    RUNNING,
    STILL,
    TILTING,
    UNKNOWN,
    WALKING,
    UNMATCHED
}

package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;

/**
 * Whether an activity transition enters or exits the activity.
 */
public enum UserActivityTransitionType {
    ENTER,
    EXIT
}

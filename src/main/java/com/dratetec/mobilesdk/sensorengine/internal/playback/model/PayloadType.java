package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

/**
 * The kind of a recorded payload; written into the recording as the payload's "type".
 */
public enum PayloadType {
    SENSOR,
    LOCATION,
    ACTIVITY,
    TRIGGER,
    GEOFENCING_EVENT,
    PHONE,
    DISPLAY,
    UNKNOWN
}

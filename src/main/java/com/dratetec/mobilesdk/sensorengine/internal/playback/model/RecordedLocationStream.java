package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

/**
 * Which location stream a recorded location came from: B is the stream the geofence records use,
 * C the stream of the location collector.
 */
public enum RecordedLocationStream {
    B,
    C
}

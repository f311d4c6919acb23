package com.dratetec.mobilesdk.sensorengineinterface.internal;

/**
 * Whether the engine runs on live sensors (NONE), replays a recording (PLAYBACK) or records its
 * input to a file while running (RECORD).
 */
public enum SensorEnginePlaybackMode {
    NONE,
    PLAYBACK,
    RECORD
}

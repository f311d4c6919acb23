package com.dratetec.mobilesdk.sensorengineinterface.internal;

/**
 * The recording mode the host asks for: off, collect only (no trip recording) or on. Each maps to
 * the engine's RecordingState of the same name.
 */
public enum RecordingMode {
    OFF,
    COLLECT_ONLY,
    ON
}

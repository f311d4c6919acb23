package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The engine's recording state: not recording, collecting without trip recording, or recording.
 */
enum class RecordingState {
    OFF,
    COLLECT_ONLY,
    ON,
}

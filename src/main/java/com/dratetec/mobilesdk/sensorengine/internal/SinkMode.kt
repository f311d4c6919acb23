package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Which sink the switching sink hands data to.
 */
enum class SinkMode {
    BUFFERING,
    EVENT_DATA,
    TICK,
}

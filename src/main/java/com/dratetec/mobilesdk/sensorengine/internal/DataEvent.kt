package com.dratetec.mobilesdk.sensorengine.internal

/**
 * A marker emitted downstream when the collected data is reset.
 */
enum class DataEvent {
    DATA_RESET,
}

package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The last known state of one collector.
 */
enum class CollectorState {
    STARTED,
    STOPPED,
    FAILED,
}

/** The name the sensor type mapper uses for [CollectorState]. */
typealias x9 = CollectorState

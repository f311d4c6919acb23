package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/**
 * A record that carries the battery level at the time it was taken, as a fraction of 1.
 */
interface Battery {
    val batteryLevel: Float
}

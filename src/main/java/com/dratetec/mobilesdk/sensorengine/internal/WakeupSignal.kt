package com.dratetec.mobilesdk.sensorengine.internal

/**
 * What woke the engine: a wakeup geofence was left, an activity transition arrived, or a
 * Bluetooth audio device connected.
 */
enum class WakeupSignal {
    GEOFENCE,
    USER_ACTIVITY,
    BLUETOOTH_CONNECT,
}

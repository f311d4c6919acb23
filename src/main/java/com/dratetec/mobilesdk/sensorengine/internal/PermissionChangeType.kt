package com.dratetec.mobilesdk.sensorengine.internal

/**
 * What changed since the last stored permission state. The heartbeat reason is chosen by the
 * ordinal: FIRST_TIME, location, activity, phone, bluetooth.
 */
enum class PermissionChangeType {
    FIRST_TIME,
    LOCATION_PERMISSION_CHANGED,
    ACTIVITY_PERMISSION_CHANGED,
    PHONE_PERMISSION_CHANGED,
    BLUETOOTH_PERMISSION_CHANGED,
    NOTHING_CHANGED,
}

package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Whether location is usable by the engine: switched off for the system, denied, granted while in
 * use, or granted always. The stored permission state keeps the ordinal as its code.
 */
enum class LocationAuthorizationStatus {
    LOCATION_DISABLED_FOR_SYSTEM,
    LOCATION_PERMISSION_DENIED,
    LOCATION_AUTHORIZED_WHEN_IN_USE,
    LOCATION_AUTHORIZED_ALWAYS,
}

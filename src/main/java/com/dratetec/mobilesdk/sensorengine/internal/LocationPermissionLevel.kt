package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The location permission level held by the app. The heartbeat reports UNKNOWN and DENIED as -1,
 * APPROXIMATE as 0 and PRECISE as 1, by ordinal.
 */
enum class LocationPermissionLevel {
    UNKNOWN,
    DENIED,
    APPROXIMATE,
    PRECISE,
}

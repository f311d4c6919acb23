package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The reason a heartbeat is generated.
 */
enum class SessionState {
    FIRST_LAUNCH,
    POWERED,
    PERM_CHANGE_LOC,
    PERM_CHANGE_ACTIVITY,
    PERM_CHANGE_PHONE,
    PERM_CHANGE_BLUETOOTH,
    UNKNOWN,
}

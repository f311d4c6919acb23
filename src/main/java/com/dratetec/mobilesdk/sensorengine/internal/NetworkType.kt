package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The kind of the active network: none, Wi-Fi (any transport other than cellular), or the
 * cellular generation graded from TelephonyManager's network type; UNKNOWN when it cannot be told.
 */
enum class NetworkType {
    UNKNOWN,
    NONE,
    WIFI,
    CELL_2G,
    CELL_3G,
    CELL_4G,
    CELL_5G,
}

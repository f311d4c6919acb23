package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The importance of this app's process as the system reports it; TOP_SLEEPING stands for both
 * sleeping levels and OTHER for any level not named here.
 */
enum class ProcessImportance {
    FOREGROUND,
    FOREGROUND_SERVICE,
    TOP_SLEEPING,
    VISIBLE,
    PERCEPTIBLE,
    SERVICE,
    CACHED,
    OTHER,
}

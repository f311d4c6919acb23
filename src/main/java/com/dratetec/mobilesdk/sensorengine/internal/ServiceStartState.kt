package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The outcome of the last foreground service start: none pending, or failed.
 */
enum class ServiceStartState {
    None,
    Failed,
}

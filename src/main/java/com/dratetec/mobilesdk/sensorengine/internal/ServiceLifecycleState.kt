package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The lifecycle of the engine's foreground service.
 */
enum class ServiceLifecycleState {
    Stopped,
    Starting,
    Started,
    Stopping,
}

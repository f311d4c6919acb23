package com.dratetec.mobilesdk.sensorengine.internal

/**
 * What the foreground service controller does: start the foreground service at once, start it
 * safely (only when allowed), or stop it. The controller switches on the ordinal.
 */
enum class ForegroundAction {
    ImmediateStart,
    SafeStart,
    Stop,
}

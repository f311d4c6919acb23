package com.talvario.sdk.internal.service

/**
 * Asks the OS for the chances (alarms, geofence and activity triggers) to start the foreground
 * service from the background, where Android 12 blocks it otherwise.
 */
interface ForegroundServiceUnblocker {
    fun createUnblockRequests()

    fun cancelUnblockRequests()
}

/*
 * Binds a timeout watchdog to one configuration, and run suspends while the watchdog awaits that
 * timeout, then returns its result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateTimeoutConfiguration
import app.sensor.StateTimeoutWatchdog

internal class ProcessSourceCollector(
    val watchdog: StateTimeoutWatchdog,
    val config: StateTimeoutConfiguration,
) {
    suspend fun run() = watchdog.awaitTimeout(config = config)
}

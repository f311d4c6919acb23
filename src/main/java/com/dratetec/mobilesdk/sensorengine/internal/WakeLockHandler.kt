/*
 * Keeps the controller's wake lock in step with the configured state: a wakeful state acquires it
 * with a timeout, and any other state releases it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState
import app.sensor.LoggerFacade
import app.sensor.WakeLockController

internal class WakeLockHandler(private val receiver: WakeLockController) {
    suspend operator fun invoke(state: ConfiguredState) {
        val safe = receiver.wakeLock

        if (state.isWakeful) {
            try {
                // Skipping the acquire when the lock is already held means a repeated wakeful
                // state neither renews the timeout nor adds another acquisition.
                if (!safe.isHeld) {
                    // Held for at most eight hours.
                    safe.acquire(28_800_000L)
                }
            } catch (e: Throwable) {
                // A failed acquire is only logged, so the caller continues without the lock.
                LoggerFacade.instance.logFatal(WakeLockController::class.java.simpleName, "Failure acquiring wakelock", emptyMap<String, String>(), e)
            }
        } else {
            receiver.releaseWakeLock()
        }
    }
}

/*
 * Invoking it calls ActivityTransitionWakeup.wakeupWithRetry with the owner and false, returning
 * whatever that suspend call yields.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ActivityTransitionWakeup

// Continuation of ActivityTransitionWakeup.wakeupWithRetry
class SuspendCallContinuation(private val owner: ActivityTransitionWakeup) {
    suspend operator fun invoke(): Any? {
        return ActivityTransitionWakeup.wakeupWithRetry(owner, false)
    }
}

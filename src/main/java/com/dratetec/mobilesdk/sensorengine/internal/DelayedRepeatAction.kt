package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CoroutineUtils

/**
 * Runs [action] through [CoroutineUtils.repeatAfterDelay] with [delayTime] and [repeatTime].
 *
 * @param action - the action to execute
 */
class DelayedRepeatAction(val delayTime: Long, val repeatTime: Long, private val action: suspend () -> Unit) {
    /**
     * Runs the repeatable action.
     */
    suspend fun run() {
        // Suspends until repeatAfterDelay returns; every repetition invokes the same stored action
        // lambda.
        CoroutineUtils.repeatAfterDelay(delayTime, repeatTime, action)
    }
}

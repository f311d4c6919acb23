package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FlowUtils

/**
 * Runs [action] through [FlowUtils.runPeriodically] with [delayTime] and [repeatTime].
 *
 * @param action - the action to execute
 */
class DelayedRepeatAction(val delayTime: Long, val repeatTime: Long, private val action: suspend () -> Unit) {
    /**
     * Runs the repeatable action.
     */
    suspend fun run() {
        // Suspends until runPeriodically returns; every repetition invokes the same stored action
        // lambda.
        FlowUtils.runPeriodically(delayTime, repeatTime, action)
    }
}

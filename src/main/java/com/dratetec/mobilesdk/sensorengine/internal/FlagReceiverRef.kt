/*
 * Wraps a wakeup receiver so that calling it with a flag runs wakeupWithRetry on that receiver.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ActivityTransitionWakeup

internal class FlagReceiverRef(
    val receiver: ActivityTransitionWakeup,
) {
    suspend operator fun invoke(flag: Boolean) = ActivityTransitionWakeup.wakeupWithRetry(receiver, flag)
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FlowUtils
import kotlin.math.pow

/**
 * Exponential backoff: the wait before retry number attempt is initialDelayMillis * factor^attempt,
 * held at maxDelay.
 */
data class BackoffPolicy(
    val initialDelayMillis: Long,
    val factor: Double,
    val maxDelay: Long,
) : (Long) -> Long {
    override fun invoke(attempt: Long): Long =
        FlowUtils.clampDelay((initialDelayMillis * factor.pow(attempt.toDouble())).toLong(), maxDelay)
}

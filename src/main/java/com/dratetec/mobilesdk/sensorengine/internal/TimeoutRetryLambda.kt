package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PhoneConfiguration
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform of the phone call state flow: each call state is passed on as it arrives.
 */
internal class TimeoutRetryLambda(
    private val configuration: PhoneConfiguration,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Int>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, state: Int) {
        collector.emit(state)
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorSession2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope

/**
 * Producer of the session's data flow: the filter engine's impact events, for as long as the flow is collected.
 */
internal class SessionEventsFlowBlock(
    private val owner: SensorSession2,
    completion: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        scope.setupFilterEngine(owner)
    }
}

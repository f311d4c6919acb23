/*
 * Catch-style handler: when upstream fails, the cause is ignored and the collector switches to the
 * observed flow of the mode state changer.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.ModeStateResolver
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlowFallbackLambda(
    private val source: ModeStateResolver,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        val flow = source.stateChanger.observe()
        // Suspends for as long as that flow keeps emitting.
        collector.emitAll(flow)
    }
}

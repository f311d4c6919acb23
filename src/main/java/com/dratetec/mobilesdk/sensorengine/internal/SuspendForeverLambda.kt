/*
 * Provides a flow body that emits nothing and suspends until its coroutine is cancelled.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.SuspendForeverLambda() {
    // awaitCancellation never returns normally; it ends only by throwing CancellationException, so
    // the flow never completes on its own.
    awaitCancellation()
}

/** Block of a flow that never emits. */
internal class SuspendForeverLambda(
    arity: Int,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.SuspendForeverLambda()
}

package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends until the calling coroutine is cancelled, then throws CancellationException.
 */
private suspend fun FlowCollector<Any?>.SuspendForeverLambda() {
    awaitCancellation()
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.events.ExternalDiagnosticEvent
import app.sensor.DispatchingCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Records one external diagnostic event through the delegate; run on the provided dispatcher.
 */
internal class DispatchingCollector5(
    private val owner: DispatchingCollector,
    private val event: ExternalDiagnosticEvent,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SubscriptionCollector(owner, event)()
    }
}

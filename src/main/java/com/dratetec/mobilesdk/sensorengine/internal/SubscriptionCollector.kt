/*
 * Hands the diagnostic event given at construction to the dispatching collector's delegate,
 * recording the same event again on every call.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.events.ExternalDiagnosticEvent
import app.sensor.DispatchingCollector

internal class SubscriptionCollector
internal constructor(
    private val service: DispatchingCollector,
    private val payload: ExternalDiagnosticEvent,
) {
    suspend operator fun invoke() {
        service.delegate.record(payload)
    }
}

/*
 * Attaches an impact-event forwarder to the session's filter engine for as long as the producer
 * stays open, and detaches it when the channel closes.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ImpactEventForwarder
import app.sensor.LoggerFacade
import app.sensor.SensorSession2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Registers filter engine event listeners and removes them once closed. */
internal suspend fun ProducerScope<*>.setupFilterEngine(session: SensorSession2) {
    try {
        session.filterEngine.setListeners(null, ImpactEventForwarder(this))
    } catch (exception: Throwable) {
        // A failed registration is only logged, and the producer still waits in awaitClose.
        LoggerFacade.instance.logError(this.javaClass.simpleName, "Filter Engine set event listener failed", emptyMap<String, String>(), exception)
    }

    // Suspends until the channel is closed or cancelled, then clears both listeners.
    awaitClose {
        session.filterEngine.setListeners(null, null)
    }
}

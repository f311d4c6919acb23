/*
 * Coroutine body that initializes the controller's engine when launched; the scope it receives
 * goes unused.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorController
import kotlinx.coroutines.CoroutineScope

class DelegateAwaitLambda(private val holder: SensorController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.engine.initialize()
    }
}

/*
 * Asks the controller's dozeModeLogger to refresh once; the supplied coroutine scope is not used.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngineController
import kotlinx.coroutines.CoroutineScope

internal class StartWaitLambda(
    private val engine: SensorEngineController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        engine.dozeModeLogger.refresh()
    }
}

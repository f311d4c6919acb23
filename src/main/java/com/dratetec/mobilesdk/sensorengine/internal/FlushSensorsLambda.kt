/*
 * Suspends while the controller executes its flush actions, once per invocation.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngineController
import kotlinx.coroutines.CoroutineScope

internal class FlushSensorsLambda(
    private val controller: SensorEngineController,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        controller.flushActions.execute()
    }
}

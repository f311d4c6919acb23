/*
 * Coroutine body that passes the captured recording configuration to the controller's pipeline
 * assembly for execution.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingConfiguration
import app.sensor.SensorEngineController
import kotlinx.coroutines.CoroutineScope

internal class ResultDispatchLambda(
    private val owner: SensorEngineController,
    private val request: RecordingConfiguration,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.pipelineAssembly.execute(request)
    }
}

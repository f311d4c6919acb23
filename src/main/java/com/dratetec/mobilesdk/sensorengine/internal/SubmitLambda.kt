/*
 * Suspend block that hands the RecordingConfiguration fixed at construction to
 * owner.pipelineAssembly.execute, ignoring the scope it runs in.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import app.sensor.RecordingConfiguration
import app.sensor.SensorEngineController2

class SubmitLambda(
    val owner: SensorEngineController2,
    val item: RecordingConfiguration
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.pipelineAssembly.execute(item)
    }
}

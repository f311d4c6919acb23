/*
 * Runs pipeline assembly for one recording configuration as a job, handing the owner and params on
 * to SubmitLambda.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingConfiguration
import app.sensor.SensorEngineController2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The sensor job: runs the pipeline assembly for the given configuration.
 */
internal class SensorJobLambda(
    private val owner: SensorEngineController2,
    private val params: RecordingConfiguration,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The same scope is passed on, so this job finishes only when SubmitLambda's invoke
        // returns or throws.
        SubmitLambda(owner, params).invoke(scope)
    }
}

/*
 * Starts three sibling coroutines in the caller's scope and returns the Job of the last one, which
 * runs SignalWaitLambda.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.SensorEngineController2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LaunchTripleLambda(
    private val component: SensorEngineController2,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(p1: CoroutineScope): Job {
        p1.launch(block = ControllerLaunchLambda(component))

        p1.launch(block = ControllerTaskLambda(component))

        // Cancelling the returned Job does not touch the two earlier launches; only cancelling the
        // scope reaches all three.
        return p1.launch { component.SignalWaitLambda() }
    }
}

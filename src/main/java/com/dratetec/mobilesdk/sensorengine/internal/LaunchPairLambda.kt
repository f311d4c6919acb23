/*
 * Starts two sibling coroutines in the caller's scope, one running SchedulerJobLambda and one
 * running SensorFlowCollector on the engine.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.ModelDownloadScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LaunchPairLambda(
    private val engine: ModelDownloadScheduler,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(p1: CoroutineScope): Job {
        p1.launch { engine.SchedulerJobLambda() }

        // Only this second Job is returned, so cancelling it leaves the first coroutine running;
        // cancelling the scope stops both.
        return p1.launch { engine.SensorFlowCollector() }
    }
}

/*
 * Invoked with a coroutine scope; the reset is launched into that same scope, so it runs as a
 * child of the caller's job.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngineController2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the logout data reset beside the shutdown actions.
 */
internal class ControllerTaskLambda(private val component: SensorEngineController2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launched and not awaited, so the timeout wait starts at once.
        scope.launch { component.logoutDataReset.execute() }
        TimeoutWaiter(component).await()
    }
}

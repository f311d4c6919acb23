/*
 * Launches DelegateAwaitLambda and the owner's awaitSecond as sibling coroutines in the given
 * scope, returning only the second job.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorManagerCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LaunchChildrenLambda(
    private val owner: SensorManagerCollector,
) {
    suspend operator fun invoke(scope: CoroutineScope): Job {
        scope.launch {
            DelegateAwaitLambda(owner).invoke()
        }
        return scope.launch {
            owner.awaitSecond()
        }
    }
}

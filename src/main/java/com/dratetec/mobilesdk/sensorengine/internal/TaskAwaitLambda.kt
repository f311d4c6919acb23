/*
 * Runs the module's pending task from inside a coroutine scope.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.EngineModule
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.TaskAwaitLambda(source: EngineModule) {
    source.pendingTask.execute()
}

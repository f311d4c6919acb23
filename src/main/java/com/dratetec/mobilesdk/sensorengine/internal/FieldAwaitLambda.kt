/*
 * Refreshes the controller's wakeup activity manager from within a coroutine scope.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngineController
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.FieldAwaitLambda(source: SensorEngineController) {
    source.wakeupActivityManager.run {
        refresh()
    }
}

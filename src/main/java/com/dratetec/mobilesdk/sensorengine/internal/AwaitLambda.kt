/*
 * Suspending block that, when run in a coroutine scope, refreshes the owner's
 * wakeupGeofencePlanter and does not use the scope.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngineController
import kotlinx.coroutines.CoroutineScope

class AwaitLambda(private val owner: SensorEngineController)  : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        owner.wakeupGeofencePlanter.refresh()
    }
}

/*
 * Suspend block that waits on owner.readyState and ignores the CoroutineScope it is given.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import app.sensor.SensorEngineController

class ReadyStateLambda(
    val owner: SensorEngineController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.readyState.await()
    }
}

/*
 * Suspend block that runs owner.stateDataInserter once in the calling coroutine, ignoring the
 * scope it receives.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import app.sensor.SensorEngineController

class RecorderStartLambda(
    val owner: SensorEngineController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.stateDataInserter.run()
    }
}

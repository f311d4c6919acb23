package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import app.sensor.SentEventSink
import app.sensor.SensorEngineController

/**
 * Runs the controller's data sink once inside a coroutine scope.
 */
class AwaitLambda2(
    private val owner: SensorEngineController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is not used; the sink is read fresh on every invoke.
        val sink: SentEventSink = owner.sensorFlowDataSink
        sink.flush()
    }
}

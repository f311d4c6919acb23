package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import app.sensor.DelegatingCollector
import app.sensor.StateDataRecorder

/**
 * Collects the "StateDataInserter" flow into a collector that delegates to the recorder.
 */
class StateDataInserterLambda(
    private val owner: StateDataRecorder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A new flow is created on each invoke; the scope argument is not used.
        val flow = owner.recordingManager.getFlow("StateDataInserter")
        val collector = DelegatingCollector(2, owner)
        // Collect suspends until the flow completes or the coroutine is cancelled.
        flow.collect(collector)
    }
}

/*
 * Turns each configured state into a string stream: "stop" when not driving, otherwise "start"
 * followed by repeated "Heartbeat" emissions.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import app.sensor.ConfiguredState
import app.sensor.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<String>.MotionMonitorLambda(state: ConfiguredState) {
    if (!state.isDriving) {
        emit("stop")
    } else {
        emit("start")
        // Both intervals are 60L * 1000 = 60000, so the first heartbeat waits as long as each
        // later one.
        FlowUtils.runPeriodically(initialInterval = 60L * 1000, intervalBetweenEmits = 60L * 1000) {
            emit("Heartbeat")
        }
    }
}

/** Transform of the wifi info collector: maps each recording state to start, stop and heartbeats. */
internal class MotionMonitorLambda(
    private val config: Any?,
    completion: Continuation<*>?,
) : suspend (FlowCollector<String>, ConfiguredState) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, state: ConfiguredState) =
        collector.MotionMonitorLambda(state)
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState
import app.sensor.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<String>.MotionMonitorLambda(state: ConfiguredState) {
    if (!state.isDriving) {
        emit("stop")
    } else {
        emit("start")
        // While driving, "Heartbeat" is emitted every 60,000 ms, with the first one a minute after
        // "start".
        FlowUtils.runPeriodically(initialInterval = 60L * 1000, intervalBetweenEmits = 60L * 1000) {
            emit("Heartbeat")
        }
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Intent
import app.sensor.BatteryConfiguration
import app.sensor.DeviceStateFlowSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform of the power state flow: every power broadcast is answered with the current battery state.
 */
internal class PowerModeFlowTransform(
    private val configuration: BatteryConfiguration,
    private val owner: DeviceStateFlowSource,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Intent>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Intent>, broadcast: Any?) {
        BatteryChangedFlow().collect(owner, collector)
    }
}

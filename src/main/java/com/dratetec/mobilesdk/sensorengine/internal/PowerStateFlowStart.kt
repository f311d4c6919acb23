package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Intent
import app.sensor.DeviceStateFlowSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start action of the power state flow: emits the current battery state first.
 */
internal class PowerStateFlowStart(
    private val owner: DeviceStateFlowSource,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Intent>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Intent>) {
        BatteryChangedFlow().collect(owner, collector)
    }
}

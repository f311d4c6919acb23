/*
 * Emits one Boolean per collection, true when the power manager reports device idle mode.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.BroadcastPowerStateFlow
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdleModeEmitter(private val provider: BroadcastPowerStateFlow, completion: Continuation<*>?) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        // Read once when collected; later idle changes need a new collection.
        val idle = provider.powerManager.isDeviceIdleMode()
        collector.emit(idle)
    }
}

/*
 * Emits the sticky battery-changed Intent from the receiver's fetcher into a FlowCollector, at
 * most once per collect call.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Intent

import app.sensor.DeviceStateFlowSource

import kotlinx.coroutines.flow.FlowCollector

class BatteryChangedFlow {
    suspend fun collect(
        receiver: DeviceStateFlowSource,
        collector: FlowCollector<Intent>,
    ) {
        // If the fetch yields null, nothing is emitted and collect returns normally.
        receiver.stickyIntentFetcher
            .fetch(Intent.ACTION_BATTERY_CHANGED)
            ?.let { intent ->
                collector.emit(intent)
            }
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfigStartStopEmitter
import app.sensor.TripStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelCollectorBridge(
    val flow: Flow<Any?>,
    val provider: TripStateProvider,
) {
    /**
     * Values reach the collector only through ConfigStartStopEmitter, which also gets the trip
     * state provider. Suspends until the flow completes.
     */
    suspend fun run(collector: FlowCollector<Any?>) {
        flow.collect(
            collector = ConfigStartStopEmitter(
                receiver = collector,
                provider = provider,
            ),
        )
    }
}

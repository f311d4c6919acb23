/*
 * Adapts a flow into a suspending block that takes a downstream collector and feeds every upstream
 * value through a ConfigStartStopEmitter built from that collector and the trip state provider.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfigStartStopEmitter
import app.sensor.TripStateProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelCollectorBridge(
    val flow: Flow<Any?>,
    completion: Continuation<*>?,
    val provider: TripStateProvider,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Suspends until the upstream flow completes, and any failure propagates to the caller.
        flow.collect(
            collector = ConfigStartStopEmitter(
                upstream = collector,
                source = provider,
            ),
        )
    }
}

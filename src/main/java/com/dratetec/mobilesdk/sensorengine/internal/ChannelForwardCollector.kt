/*
 * Collects a flow into a TupleRouter built from the caller's collector and the given channel, and
 * run suspends until that flow ends.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TupleRouter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelForwardCollector(
    val flow: Flow<Any?>,
    val channel: Channel<Any?>,
) {
    suspend fun run(collector: FlowCollector<Any?>) {
        flow.collect(
            collector = TupleRouter(
                receiver = collector,
                channel = channel,
            ),
        )
    }
}

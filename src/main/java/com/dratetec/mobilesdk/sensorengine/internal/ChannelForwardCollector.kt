package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TupleRouter
import kotlinx.coroutines.channels.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelForwardCollector(
    val flow: Flow<Any?>,
    val channel: e_2<Any?>,
) {
    /**
     * Every value goes through TupleRouter, which holds both the downstream collector and the
     * channel. Returns when the flow completes.
     */
    suspend fun run(collector: FlowCollector<Any?>) {
        flow.collect(
            collector = TupleRouter(
                receiver = collector,
                channel = channel,
            ),
        )
    }
}

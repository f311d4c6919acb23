/*
 * Feeds upstream drive events to the tuple processor twice: once through a channel and once
 * through a flow that re-emits each event.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TupleProcessor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow

internal class ChannelFlowTransform(private val source: TupleProcessor) {
    operator fun invoke(upstream: Flow<DriveEvent>): Flow<DriveEvent> {
        val channel1 = Channel<DriveEvent>()

        val flow = flow {
            upstream.collect {
                // The channel has no buffer, so each event is emitted only after transform has
                // received it from channel1; until then collection waits here.
                channel1.send(it)
                emit(it)
            }
        }

        return channelFlow {
            source.transform(flow, channel1)
        }
    }
}

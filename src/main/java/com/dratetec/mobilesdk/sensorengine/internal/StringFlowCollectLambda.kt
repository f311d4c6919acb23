/*
 * Bridges a flow into a producer channel: every value collected from baseFlow goes to a
 * ChannelSendAndCloseLambda built from the channel and tag, and invoke returns only once baseFlow
 * completes.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class StringFlowCollectLambda(
    private val baseFlow: Flow<Any?>,
    private val tag: String,
    completion: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend operator fun invoke(channel: ProducerScope<Any?>) {
        baseFlow.collect(ChannelSendAndCloseLambda(channel, tag))
    }
}

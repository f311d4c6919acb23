/*
 * Suspending block that takes a flow collector, ignores it, and closes the held producer channel
 * with no cause.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class ChannelCloseLambda(private val channel: ProducerScope<Any?>) :
     suspend (FlowCollector<Any?>) -> Unit {
     override suspend fun invoke(p1: FlowCollector<Any?>) {
        channel.close(null)
    }
}

/*
 * Suspending consumer that sends each value into a producer channel while a SlowConsumerLogger job
 * runs in that channel's scope.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope

class ChannelSendAndCloseLambda(
    private val channel: ProducerScope<Any?>,
    private val name: String
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        val job = channel.launch(block = SlowConsumerLogger(name, null))
        channel.send(p1)
        // Cancelling right after send returns stops the logger, so it runs only while send is
        // suspended.
        job.cancel(null)
    }
}

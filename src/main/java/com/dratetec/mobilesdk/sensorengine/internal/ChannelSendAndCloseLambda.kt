package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CoroutineUtils
import kotlinx.coroutines.channels.ProducerScope

class ChannelSendAndCloseLambda(
    private val channel: ProducerScope<Any?>,
    private val name: String
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        // The logger job is launched before the send, so it runs while the send may suspend.
        val job = CoroutineUtils.launch(channel, null, null, SlowConsumerLogger(name, null), 3)
        channel.send(p1)
        job.cancel(null)
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CoroutineUtils
import kotlinx.coroutines.channels.l_2
import kotlinx.coroutines.channels.m_2

class ChannelSendAndCloseLambda(
    private val channel: m_2<Any?>,
    private val name: String
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        // The logger job is launched before the send, so it runs while the send may suspend.
        val job = CoroutineUtils.launch(channel, null, null, SlowConsumerLogger(name, null), 3)
        (channel as l_2<Any?>).d.p(p1)
        job.a(null)
    }
}

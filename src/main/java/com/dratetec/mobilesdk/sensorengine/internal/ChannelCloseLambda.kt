package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.channels.l_2
import kotlinx.coroutines.channels.m_2
import kotlinx.coroutines.flow.FlowCollector

class ChannelCloseLambda(private val channel: m_2<Any?>) :
     suspend (FlowCollector<Any?>) -> Unit {
     /**
      * Nothing is emitted to p1; only the channel is acted on, with null.
      */
     override suspend fun invoke(p1: FlowCollector<Any?>) {
        (channel as l_2<Any?>).k(null)
    }
}

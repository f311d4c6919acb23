package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LoggerFacade
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs beside a pending send to the consumer [name] (ChannelSendAndCloseLambda) and is cancelled
 * when the send completes: if the send is still pending after [SLOW_CONSUMER_MILLIS], the
 * consumer is logged as slow.
 */
class SlowConsumerLogger(
    private val name: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(SLOW_CONSUMER_MILLIS)
        LoggerFacade.instance.logWarning(scope::class.java.simpleName, "Slow consumer", mapOf("consumer" to name))
    }

    companion object {
        /** A consumer that takes longer than this to handle an item is logged as slow. */
        const val SLOW_CONSUMER_MILLIS = 1000L
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import com.dratetec.mobilesdk.sensorengine.internal.DataStoreChunkSaver
import app.sensor.DataStoreConfig
import app.sensor.DelegatingCollector
import app.sensor.FlowUtils

/**
 * Collects the saver's channel through a timed flow stage (1000 ms, 800) into a collector
 * that delegates back to the saver.
 */
class DebouncedCollector(
    private val owner: DataStoreChunkSaver,
    private val config: DataStoreConfig,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit
{

    override suspend fun invoke(scope: CoroutineScope)
    {
        // Items come from the saver's channel, so each one reaches this collector once and is not
        // shared with other receivers.
        val sample = FlowUtils.asFlow(owner.channel)

        val delayValue = FlowUtils.toDuration(1000L, DurationUnit.MILLISECONDS)

        // The stage is built from the 1000 ms duration and 800.
        val debounced = FlowUtils.createChannelFlow(
            SampledFlowProducer(sample, delayValue, 800, null)
        )
        val collector = DelegatingCollector(3, owner)
        // Suspends until the channel flow ends or the coroutine is cancelled.
        debounced.collect(collector)
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DataStoreConfig
import app.sensor.PersistedDataStore
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Persisted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlin.coroutines.Continuation

/**
 * Drains the store's channel for as long as it runs: each chunk starts with the next event and
 * takes more until it holds 800 events or 1000 ms have passed since its first one (the chunk
 * limits of [DataStoreConfig]), then the chunk is saved in one transaction.
 */
internal class DebouncedCollector(
    private val owner: PersistedDataStore,
    private val config: DataStoreConfig,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val channel = owner.channel as Channel<Persisted>
        while (true) {
            val chunk = ArrayList<Persisted>()
            chunk.add(channel.receive())
            val deadline = System.currentTimeMillis() + 1000L
            while (chunk.size < 800) {
                val remaining = deadline - System.currentTimeMillis()
                if (remaining <= 0L) break
                // select takes either one event or the timeout, so no event is lost when time runs out.
                val next = select<Persisted?> {
                    channel.onReceive { it }
                    onTimeout(remaining) { null }
                } ?: break
                chunk.add(next)
            }
            owner.saveChunk(chunk)
        }
    }
}

/*
 * Sends tuple pushes to an in-memory cache while the sensor engine is disabled and to a
 * filter-engine sink while it is enabled, switching each time the enabled flow emits. One lock
 * guards both the active sink and every push, so no push can land between draining the cache and
 * the new sink taking over. Until runIn is called, no switch happens and every push goes to the
 * cache.
 */
package com.talvario.sdk.internal.tuplewriter

import com.talvario.sdk.internal.engine.FilterEngineInterface
import com.talvario.sdk.internal.onecmt.SensorEngineExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest

internal class SwitchingTupleSink(
    private val sensorEngineExt: SensorEngineExt,
    private val filterEngine: FilterEngineInterface,
) : TupleSink {
    private val lock = Any()
    private val memCacheSink = MemCacheTupleSink()
    private var activeSink: TupleSink = memCacheSink

    // When enabled, cached tuples are replayed into the filter engine before it becomes active
    private fun switchSink(enabled: Boolean) = synchronized(lock) {
        if (enabled) {
            // A new filter-engine sink is built on each enable, and it first receives the cached
            // tuples.
            val newSink = FilterEngineTupleSink(filterEngine)
            memCacheSink.drainTo(newSink)
            activeSink = newSink
        } else {
            activeSink = memCacheSink
        }
    }

    override fun pushJSON(name: String, entity: String) = synchronized(lock) {
        activeSink.pushJSON(name, entity)
    }

    override fun pushJSONListEntry(name: String, entry: String) = synchronized(lock) {
        activeSink.pushJSONListEntry(name, entry)
    }

    override fun pushLocationAsJSON(location: String, gps: Boolean) = synchronized(lock) {
        activeSink.pushLocationAsJSON(location, gps)
    }

    fun runIn(scope: CoroutineScope) {
        sensorEngineExt.enabled
            .mapLatest { switchSink(it) }
            .launchIn(scope)
    }
}

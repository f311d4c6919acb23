/*
 * Buffers tuple pushes in memory as records of which sink method was called and with what
 * arguments, so that drainTo can later replay them into another sink in arrival order. Pushes and
 * drainTo share one lock. A drain therefore sees a steady list, and any push made during a drain
 * waits until the list has been cleared.
 */
package com.talvario.sdk.internal.tuplewriter

internal class MemCacheTupleSink(private val maxSize: Int = 300) : TupleSink {

    sealed class PendingTuple {
        data class PushJson(val name: String, val entity: String) : PendingTuple()
        data class PushJSONListEntry(val name: String, val entry: String) : PendingTuple()
        data class PushLocationAsJSON(val location: String, val isGPS: Boolean) : PendingTuple()
    }

    private val tuples = mutableListOf<PendingTuple>()
    private val lock = Any()

    // Drops the oldest tuple once the cache is full
    private fun enqueue(tuple: PendingTuple): Boolean {
        synchronized(lock) {
            // With the default of 300, the 301st push removes the first tuple, so the list never
            // holds more than maxSize entries.
            if (tuples.size >= maxSize) {
                tuples.removeAt(0)
            }
            return tuples.add(tuple)
        }
    }

    fun drainTo(tupleSink: TupleSink) {
        synchronized(lock) {
            tuples.forEach { tuple ->
                when (tuple) {
                    is PendingTuple.PushJson ->
                        tupleSink.pushJSON(tuple.name, tuple.entity)
                    is PendingTuple.PushJSONListEntry ->
                        tupleSink.pushJSONListEntry(tuple.name, tuple.entry)
                    is PendingTuple.PushLocationAsJSON ->
                        tupleSink.pushLocationAsJSON(tuple.location, tuple.isGPS)
                }
            }
            // The list is cleared only after every tuple has been handed on. If the target sink
            // throws, the whole list is kept, including the tuples it already received.
            tuples.clear()
        }
    }

    override fun pushJSON(name: String, entity: String) {
        enqueue(PendingTuple.PushJson(name, entity))
    }

    override fun pushJSONListEntry(name: String, entry: String) {
        enqueue(PendingTuple.PushJSONListEntry(name, entry))
    }

    override fun pushLocationAsJSON(location: String, gps: Boolean) {
        enqueue(PendingTuple.PushLocationAsJSON(location, gps))
    }
}

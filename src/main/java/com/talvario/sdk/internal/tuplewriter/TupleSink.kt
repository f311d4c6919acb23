package com.talvario.sdk.internal.tuplewriter

/**
 * Where the tuple writer's JSON goes: the filter engine, or a cache until the engine is chosen.
 */
interface TupleSink {
    fun pushJSON(name: String, entity: String)

    fun pushJSONListEntry(name: String, entry: String)

    fun pushLocationAsJSON(location: String, gps: Boolean)
}

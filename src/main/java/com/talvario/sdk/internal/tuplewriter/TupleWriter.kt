package com.talvario.sdk.internal.tuplewriter

/**
 * Writes the SDK's tuples (trip events, locations, device state) to the active tuple sink.
 */
interface TupleWriter {
    fun record(tuple: Any?, writeAlways: Boolean)

    fun record(tuple: Any?)

    fun logWiFi(reason: String)
}

package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

/**
 * Pairs a raw timestamp with a separately settable processed timestamp.
 */
interface UnprocessedTimestampData {
    fun getState(): KClass<*>

    var timestamp: Long

    var timestampInMicros: Long

    // The processed timestamp is the record's own timestamp (time_unix_epoch): the collector's raw time
    // until the latency processor rebases it; the microseconds go to timestampInMicros.
    fun getProcessedTimestamp(): Long = this.timestamp

    fun setProcessedTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }
}

package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

/**
 * Pairs a raw timestamp with a separately settable processed timestamp.
 */
interface UnprocessedTimestampData {
    fun getState(): KClass<*>

    var timestamp: Long

    var timestampInMicros: Long

    fun getProcessedTimestamp(): Long = timestampInMicros

    fun setProcessedTimestamp(timestamp: Long) {
        timestampInMicros = timestamp
    }
}

/*
 * Converts each received status value with the owner's converter and delivers the result to the
 * owner's recorder sink, one call per value.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.ConvertingSensorSource
import app.sensor.StatusProvider

class MappingCollector(private val owner: ConvertingSensorSource, completion: Continuation<*>?) : suspend (StatusProvider) -> Unit {
    override suspend operator fun invoke(value: StatusProvider) {
        owner.recorderSink.deliver(owner.converter.toRecorded(value))
    }
}

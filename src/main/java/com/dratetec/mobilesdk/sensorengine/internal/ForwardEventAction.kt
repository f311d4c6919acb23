/*
 * For each incoming event, converts it with the decorator's converter and delivers the recorded
 * form to the decorator's recorder sink.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.EventSource3
import app.sensor.RecordingSensorDecorator2

internal class ForwardEventAction(
    private val decorator: RecordingSensorDecorator2,
    completion: Continuation<*>?,
) : suspend (EventSource3) -> Unit {
    override suspend operator fun invoke(event: EventSource3) {
        decorator.recorderSink.deliver(decorator.converter.toRecorded(event))
    }
}

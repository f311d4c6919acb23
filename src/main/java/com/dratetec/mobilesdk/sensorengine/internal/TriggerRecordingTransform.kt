package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TimestampedCounter
import app.sensor.TriggerSensorRecorder
import kotlin.coroutines.Continuation

/**
 * Records each trigger sensor event as it passes, converted to its recorded form.
 */
internal class TriggerRecordingTransform(
    private val owner: TriggerSensorRecorder,
    completion: Continuation<*>?,
) : suspend (TimestampedCounter) -> Unit {
    override suspend fun invoke(value: TimestampedCounter) {
        owner.recorderSink.deliver(owner.converter.toRecordedEvent(value))
    }
}

/*
 * A coroutine block that writes one pressure sample, captured at construction, to the sink's
 * recorder when it runs.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.sensor.SensorDataRecorder
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData

internal class PressureDataSender internal constructor(
    private val sink: SensorDataRecorder,
    private val data: PressureData,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The write runs in the caller's coroutine, so its failures reach the caller.
     */
    override suspend operator fun invoke(scope: CoroutineScope) { sink.recorder.writePressure(data) }
}

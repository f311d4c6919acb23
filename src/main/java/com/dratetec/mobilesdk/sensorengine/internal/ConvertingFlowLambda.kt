package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConvertingDelegate
import kotlin.coroutines.Continuation

/**
 * Records each phone call state as it passes, converted to its recorded form.
 */
internal class ConvertingFlowLambda(
    private val owner: ConvertingDelegate,
    completion: Continuation<*>?,
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        owner.recorderSink.deliver(owner.converter.getRecordedData(value))
    }
}

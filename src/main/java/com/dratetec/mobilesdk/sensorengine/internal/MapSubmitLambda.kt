/*
 * Captures a metadata map when it is built, and each time it runs it passes that map to
 * recordMetadata on the owner's recorder.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import app.sensor.SensorDataRecorder

class MapSubmitLambda(
    private val owner: SensorDataRecorder,
    private val payload: Map<String, Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.recorder.recordMetadata(payload)
    }
}

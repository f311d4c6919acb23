/*
 * Suspending block that, when run in a coroutine scope, passes the stored SensorFlowLogLevel to
 * the owner's recorder.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.SensorDataRecorder
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel
import kotlinx.coroutines.CoroutineScope

class LogLevelSetter(private val owner: SensorDataRecorder, private val level:SensorFlowLogLevel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The level is fixed at construction, so every run applies the same value again.
        owner.recorder.setLogLevel(level)
    }
}

/*
 * Suspending action that reads the recorder's current sensor status and clears it each time it
 * runs.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.SensorRecorder

internal class AwaitAndCancel(
    private val source: SensorRecorder,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        source.readSensorStatus().clear()
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngineController2

/**
 * Suspends until the [SensorEngineController2]'s collector set reporter signals.
 */
internal suspend fun SensorEngineController2.SignalWaitLambda() {
    // Suspends the caller and returns only once the reporter signals.
    collectorSetReporter.flushPending()
}

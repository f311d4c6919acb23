/*
 * Runs the source's shutdown actions and returns once execute returns.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngineController2

class TimeoutWaiter(private val source: SensorEngineController2) {
    suspend fun await() { source.shutdownActions.execute() }
}

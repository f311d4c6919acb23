/*
 * Calls prepare on the owner's playback runner and returns when it does.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngineController

class StateAwaiter(private val owner: SensorEngineController) {
    suspend fun await() { owner.sensorPlaybackRunner.prepare() }
}

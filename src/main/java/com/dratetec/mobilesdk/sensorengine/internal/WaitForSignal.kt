/*
 * Coroutine body that runs the owner's filter engine config applier once each time it is invoked.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import app.sensor.SensorEngineController

internal class WaitForSignal(private val owner: SensorEngineController) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.filterEngineConfigApplier.execute()
    }
}

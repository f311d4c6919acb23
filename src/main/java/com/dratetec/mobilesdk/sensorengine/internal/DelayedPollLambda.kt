/*
 * When run in a coroutine scope, it flushes the owner's Google Play services state logger and does
 * nothing else.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import app.sensor.SensorEngineController2

class DelayedPollLambda(private val owner: SensorEngineController2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.googlePlayServicesStateLogger.flush()
    }
}

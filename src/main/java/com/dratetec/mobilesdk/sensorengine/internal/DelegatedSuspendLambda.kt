/*
 * Coroutine body that runs the wrapped pipeline and ignores the scope it is launched in.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorPipeline
import kotlinx.coroutines.CoroutineScope

class DelegatedSuspendLambda(private val delegate: SensorPipeline) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delegate.run()
    }
}

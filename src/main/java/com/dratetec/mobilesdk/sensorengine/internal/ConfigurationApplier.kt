/*
 * Suspending block that, when run in a scope, applies one sampling switch to the owner's
 * sensorFlowWrapper, using the stored index and enabled flag.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ModelSaver
import kotlinx.coroutines.CoroutineScope

internal class ConfigurationApplier(private val owner: ModelSaver, private val index: Int, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        owner.sensorFlowWrapper.setSamplingState(index, enabled)
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorConfigExtractor
import app.sensor.SensorFlowConfigEmitter
import app.sensor.SensorFlowRunner
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Follows the SDK configuration: each "sensorflow_config_json" value is parsed into a map and
 * applied to the sensor flow as its remote configuration.
 */
internal class SensorFlowRunnerTask(
    private val owner: SensorFlowRunner,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val events = owner.sdkConfiguration.observeEvents() as Flow<Map<String, Any?>>
        val configJson = flow<String> { events.collect(SensorConfigExtractor(this)) }
        val configs = flow<Map<String, Any>> { configJson.collect(SensorFlowConfigEmitter(this, owner)) }
        configs.collect { owner.sensorFlowWrapper.recordMetadata(it) }
    }
}

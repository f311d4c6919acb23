/*
 * Exposes internal configuration to the sensor engine as a map of named settings held in a state
 * flow. The map is built once at construction and rebuilt only when publishChanges runs, so config
 * changes stay invisible to collectors until then.
 */
package com.talvario.sdk.internal.onecmt

import com.talvario.sdk.InternalConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.events.EventFlowProvider

class SensorEngineSdkConfigurationImpl(
    private val internalConfig: InternalConfiguration
) : EventFlowProvider,
    SensorEngineSdkConfigRefresher {

    private val configState = MutableStateFlow(buildConfigMap())
    private val configFlow: Flow<Map<String, Any?>> = configState.asStateFlow()
    override fun observeEvents(): Flow<Map<String, Any?>> = configFlow

    override fun publishChanges() {
        // Values are read from internalConfig at call time, and a state flow skips a map equal to
        // the current one, so an unchanged config does not re-notify collectors.
        configState.value = buildConfigMap()
    }

    private fun buildConfigMap(): Map<String, Any?> = mapOf(
        "filterengine_config_json" to internalConfig.filterEngineConfigJsonTree,
        "sensorflow_config_json" to internalConfig.sensorFlowConfigJsonTree,
        "exp_java_sensor_collection" to internalConfig.isJavaSideSensorCollectionEnabled,
        "filterengine_clock_jump_control_enabled" to internalConfig.isFilterEngineClockJumpControlEnabled,
        "b_infraction_enabled" to internalConfig.isBInfractionEnabled,
        "b_audio_mode_infraction_enabled" to internalConfig.isBAudioModeInfractionEnabled,
        "accelerometer_sampling_rate" to internalConfig.accelerometerSamplingRate
    )

    private companion object
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FilterEngineConfigParams
import app.sensor.FilterEngineStarter
import app.sensor.RecordingConfiguration

/**
 * Combine step of CombineFlowsLambda: the latest SDK configuration and raw-mode choice become the
 * filter engine's parameters. The recording configuration is built as SensorController builds it
 * (app config, event flags, high sampling rate availability); the raw-mode choice is the
 * configurator's `enabled` flag.
 */
internal class FilterModeCombineLambda(private val owner: FilterEngineStarter) {
    suspend operator fun invoke(events: Map<String, *>, rawMode: Boolean): FilterEngineConfigParams {
        val config = RecordingConfiguration.Companion.buildEngineConfig(
            owner.initConfiguration,
            events,
            owner.highSamplingRateAvailabilityChecker.isReady(),
        )
        return owner.filterEngineConfigurator.create(config, events, rawMode)
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PipelineRunner
import app.sensor.PipelineStateApplier

/**
 * Collects the "PipelineAssembly" flow of [source] into a [PipelineStateApplier] built from
 * [source], [sensors] and [channels].
 */
class SensorPipelineCollector(
    val source: PipelineRunner,
    val channels: Set<Any?>,
    val sensors: Set<Any?>,
) {
    suspend operator fun invoke() {
        // Suspends until the observed flow completes. Note that sensors is passed to the applier
        // before channels.
        source.recordingManager.observe("PipelineAssembly").collect(PipelineStateApplier(source, sensors, channels))
    }
}

/*
 * Assembles the processing flow's six processors into one list, calling get on each injected
 * Provider whenever invoke runs, so the providers decide whether instances are shared.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import javax.inject.Provider

/**
 * The processors of the processing flow, in order, resolved on first use.
 */
internal class ProcessingFlowProvider(
    private val filterEngineHardwareSensorProcessor: Provider<*>,
    private val timestampNormalizationProcessor: Provider<*>,
    private val sensorFlowProcessor: Provider<*>,
    private val collectorTrackerProcessor: Provider<*>,
    private val filterEngineProcessor: Provider<*>,
    private val filterEngineBWriterProcessor: Provider<*>,
) : () -> List<Any?> {
    /**
     * Entry order is pipeline order: the hardware sensor filter comes first, timestamp
     * normalization follows it, and the B writer is last, after the filter engine.
     */
    override fun invoke(): List<Any?> =
        listOf(
            filterEngineHardwareSensorProcessor.get(),
            timestampNormalizationProcessor.get(),
            sensorFlowProcessor.get(),
            collectorTrackerProcessor.get(),
            filterEngineProcessor.get(),
            filterEngineBWriterProcessor.get(),
        )
}

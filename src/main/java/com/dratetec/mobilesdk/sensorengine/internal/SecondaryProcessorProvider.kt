/*
 * Collects the four processors of the secondary pipeline into a list, calling get on each Provider
 * every time invoke runs.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import javax.inject.Provider

/**
 * The processors of the secondary pipeline, in order, resolved on first use.
 */
internal class SecondaryProcessorProvider(
    private val timestampNormalizationProcessor: Provider<*>,
    private val sensorFlowProcessor: Provider<*>,
    private val collectorTrackerProcessor: Provider<*>,
    private val filterEngineProcessor: Provider<*>,
) : () -> List<Any?> {
    /**
     * List order is pipeline order, so timestamps are normalized before SensorFlow, the collector
     * tracker and the filter engine see the data.
     */
    override fun invoke(): List<Any?> =
        listOf(
            timestampNormalizationProcessor.get(),
            sensorFlowProcessor.get(),
            collectorTrackerProcessor.get(),
            filterEngineProcessor.get(),
        )
}

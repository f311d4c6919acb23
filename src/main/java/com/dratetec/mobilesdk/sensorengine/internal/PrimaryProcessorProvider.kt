/*
 * Assembles the primary pipeline's seven processors into one list, calling get on every injected
 * Provider each time invoke runs, so the providers decide whether instances are shared.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import javax.inject.Provider

/**
 * The processors of the primary pipeline, in order, resolved on first use.
 */
internal class PrimaryProcessorProvider(
    private val stateTimeoutProcessor: Provider<*>,
    private val timestampNormalizationProcessor: Provider<*>,
    private val pabloProcessor: Provider<*>,
    private val dataFinalizationProcessor: Provider<*>,
    private val stateExitProcessor: Provider<*>,
    private val encodingProcessor: Provider<*>,
    private val databaseProcessor: Provider<*>,
) : () -> List<Any?> {
    /**
     * The list order is the pipeline order: state timeout comes first and database last, with
     * timestamp normalization second so Pablo sees normalized data, and moving an entry changes
     * what each processor receives.
     */
    override fun invoke(): List<Any?> =
        listOf(
            stateTimeoutProcessor.get(),
            timestampNormalizationProcessor.get(),
            pabloProcessor.get(),
            dataFinalizationProcessor.get(),
            stateExitProcessor.get(),
            encodingProcessor.get(),
            databaseProcessor.get(),
        )
}

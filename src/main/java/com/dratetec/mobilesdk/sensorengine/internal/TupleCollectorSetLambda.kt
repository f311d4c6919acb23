/*
 * Gathers the eleven tuple-collector providers and, on each invoke, calls get() on every one and
 * returns the results as a single set.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import javax.inject.Provider

/**
 * The set of tuple collectors, resolved from their providers on first use.
 */
internal class TupleCollectorSetLambda(
    private val audioStateCollector: Provider<*>,
    private val batteryTupleCollector: Provider<*>,
    private val locationTupleCollector: Provider<*>,
    private val screenStateCollector: Provider<*>,
    private val startStopTupleCollector: Provider<*>,
    private val stateChangeCollector: Provider<*>,
    private val telephoneTupleCollector: Provider<*>,
    private val userActivityTransitionTupleCollector: Provider<*>,
    private val userActivityTupleCollector: Provider<*>,
    private val wifiInfoTupleCollector: Provider<*>,
    private val wifiScanListTupleCollector: Provider<*>,
) : () -> Set<Any?> {
    /**
     * setOf iterates in argument order and drops entries that are equal, so two providers
     * returning equal objects give fewer than eleven entries. Each invoke calls get() again rather
     * than caching the set here.
     */
    override fun invoke(): Set<Any?> =
        setOf(
            audioStateCollector.get(),
            batteryTupleCollector.get(),
            locationTupleCollector.get(),
            screenStateCollector.get(),
            startStopTupleCollector.get(),
            stateChangeCollector.get(),
            telephoneTupleCollector.get(),
            userActivityTransitionTupleCollector.get(),
            userActivityTupleCollector.get(),
            wifiInfoTupleCollector.get(),
            wifiScanListTupleCollector.get(),
        )
}

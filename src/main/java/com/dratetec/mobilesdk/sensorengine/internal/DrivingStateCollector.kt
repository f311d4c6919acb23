package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DrivingStateController
import app.sensor.IndexedFlowCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the "DrivingStateController" flow of [registry] with its indexed collector.
 */
internal class DrivingStateCollector(
    private val registry: DrivingStateController,
) {
    /**
     * Suspends until the observed flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        registry.recordingManager.observe("DrivingStateController").collect(IndexedFlowCollector(5, registry))
}

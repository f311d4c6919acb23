package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import androidx.compose.foundation.text.input.internal.a_2
import app.sensor.CaseFlow
import app.sensor.NonNullPairFilter
import app.sensor.PairSetMapper
import app.sensor.SensorTypeCollector
import app.sensor.shareFlow
import app.sensor.switchMapCases
import kotlinx.coroutines.flow.M_2
import kotlinx.coroutines.flow.k_2

class DriveDetectionFlow(
    private val detector: SensorTypeCollector,
    completion: Continuation<*>?,
) {
    /**
     * Builds the whole pipeline first; nothing upstream is collected before readingFlow.collect
     * below.
     */
    suspend fun run() {
        // The detection criteria from the state tracker, over a 1000 ms window
        val detectionCriteria = k_2.j(detector.stateTracker.states(), 1000L)

        val collectorMap = detector.sensorTypeFlow.switchMapCases(
            CaseFlow(detectionCriteria, detector, 15)
        )
            .shareFlow()

        val phoneLocation = detector.idProvider.observe()

        // Both flows joined pairwise
        val readingFlow = M_2(phoneLocation, collectorMap, SensorReadingPairer(3, null))
            .shareFlow()

        val bufferedFlow = a_2(10, detector)

        val groupedFlow = PairSetMapper(bufferedFlow)

        // Suspends until readingFlow completes or is cancelled; groupedFlow is reached only
        // through NonNullPairFilter.
        readingFlow.collect(
            NonNullPairFilter(groupedFlow)
        )
    }
}

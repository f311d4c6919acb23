package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.events.SessionInfo
import app.sensor.SensorTypeMapper
import app.sensor.SensorTypeCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class DriveDetectionFlow(
    private val detector: SensorTypeCollector,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Builds the whole pipeline first; nothing upstream is collected before readingFlow.collect
     * below.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The detection criteria from the state tracker, over a 1000 ms window
        val detectionCriteria = detector.stateTracker.observeStates().debounce(1000L)

        // The requested types and the types of the started collectors, whichever came last
        @Suppress("UNCHECKED_CAST")
        val collectorMap = merge(
            detector.sensorTypeFlow as Flow<Any?>,
            flow<Any?> { detectionCriteria.collect(SensorTypeMapper(this, detector)) },
        )

        @Suppress("UNCHECKED_CAST")
        val phoneLocation = detector.idProvider.observeStatus() as Flow<SessionInfo?>

        // Both flows joined pairwise
        val readingFlow = combine(phoneLocation, collectorMap) { session, sensors -> Pair(session, sensors) }

        // Suspends until readingFlow completes or is cancelled; pairs without a session are
        // dropped and only the set goes on to the sensor flow.
        readingFlow.collect { (session, sensors) ->
            if (session != null) {
                @Suppress("UNCHECKED_CAST")
                detector.sensorFlowWrapper.setSensorTypes(sensors as Set<com.talvario.sdk.sensorflowinterface.SensorFlowSensorType>)
            }
        }
    }
}

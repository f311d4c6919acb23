/*
 * Builds the impact payload once, then loops: each pass fetches tick history, emits a copy of the
 * payload carrying those ticks and the pass number, and waits.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import app.events.SensorEngineImpactData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.ImpactPayloadBuilder
import app.sensor.ImpactPayloadBuilder.Companion.buildPayload

/**
 * Emits the impact payload with freshly fetched ticks every 10 seconds,
 * numbering each emission as a retry attempt.
 */
internal suspend fun FlowCollector<SensorEngineImpactData>.pollImpacts(
    impactData: ImpactData,
    impactCheckFreqSec: Int,
    builder: ImpactPayloadBuilder,
) {
    val payload = builder.buildPayload(impactData)
    // The interval is the impact's age plus one check period; for example, secondsAgo 25 with
    // frequency 5 gives 30.
    val impactIntervalSec = impactData.secondsAgo.toInt() + impactCheckFreqSec

    for (iteration in 0 until Int.MAX_VALUE) {
        // Only the first pass hands true to fetchValue; every later pass hands false.
        val impactTicks = builder.impactTickHistory.fetchValue(
            iteration == 0,
            impactIntervalSec,
        )

        emit(
            SensorEngineImpactData(
                iteration,
                payload.phoneImpactId,
                payload.planarMagnitude,
                payload.durationMillis,
                payload.phoneTimestamp,
                payload.filterEngineTimestamp,
                payload.creationTimestamp,
                impactTicks,
                payload.phoneImpactAlgorithmVersion,
                payload.sensorFlowConfig,
                payload.sensorFlowVersion,
                payload.impactSource,
            ),
        )

        // Cancelling the collecting coroutine ends the loop here, between emissions.
        delay(10_000)
    }
}

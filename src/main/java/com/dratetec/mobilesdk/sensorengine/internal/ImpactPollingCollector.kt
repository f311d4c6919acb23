package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import app.events.ImpactData2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.ImpactPayloadBuilder

/**
 * Emits the impact payload with freshly fetched ticks every 10 seconds,
 * numbering each emission as a retry attempt.
 */
internal suspend fun FlowCollector<ImpactData2>.pollImpacts(
    impactData: ImpactData,
    impactCheckFreqSec: Int,
    builder: ImpactPayloadBuilder,
) {
    // Built once, so every emission shares the same id, magnitude and timing fields. Only ticks
    // and retryAttempt change.
    val payload = builder.buildPayload(impactData)
    // The window reaches back past the impact by one check period. For example, an impact 25 s ago
    // with a 5 s frequency gives 30 s.
    val impactIntervalSec = impactData.getSecondsAgo().toInt() + impactCheckFreqSec

    // Effectively unbounded, so cancellation ends it; retryAttempt starts at 0.
    for (iteration in 0 until Int.MAX_VALUE) {
        // Only the first fetch is marked active with payload.
        val impactTicks = builder.impactTickHistory.fetchValue(
            isActiveWithPayload = iteration == 0,
            impactIntervalSec = impactIntervalSec,
        )

        emit(
            ImpactData2(
                retryAttempt = iteration,
                phoneImpactId = payload.phoneImpactId,
                magnitude = payload.magnitude,
                durationMillisec = payload.durationMillisec,
                phoneImpactTime = payload.phoneImpactTime,
                phoneImpactTimeOriginTimestamp = payload.phoneImpactTimeOriginTimestamp,
                phoneImpactCaptureTime = payload.phoneImpactCaptureTime,
                ticks = impactTicks,
                phoneImpactAlgorithmVersion = payload.phoneImpactAlgorithmVersion,
                sensorFlowConfig = payload.sensorFlowConfig,
                sensorFlowVersion = payload.sensorFlowVersion,
                impactSource = payload.impactSource,
            ),
        )

        delay(10_000)
    }
}

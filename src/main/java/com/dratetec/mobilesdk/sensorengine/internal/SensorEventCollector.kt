package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import playservices.PlayServicesVersion
import app.sensor.BaseIdentifier
import app.sensor.PlayServicesAvailabilityMonitor
import sensor.PlayServicesAvailable
import sensor.PlayServicesDisabled
import sensor.PlayServicesInvalid
import sensor.PlayServicesMissing
import sensor.PlayServicesOtherStatus
import sensor.PlayServicesUpdateRequired
import sensor.PlayServicesUpdating

/**
 * Polls forever; the loop has no exit, so it ends only when the collecting coroutine is cancelled.
 */
internal suspend fun FlowCollector<BaseIdentifier>.collectAvailability(
    collector: PlayServicesAvailabilityMonitor,
) {
    while (true) {
        val status = collector.googleApiAvailability.checkAvailability(
            collector.context,
            PlayServicesVersion.CODE,
        )

        // Maps the status code to its status object.
        emit(
            when (status) {
                // Unlisted codes are not dropped: PlayServicesOtherStatus keeps the raw value.
                9 -> PlayServicesInvalid
                18 -> PlayServicesUpdating
                0 -> PlayServicesAvailable
                1 -> PlayServicesMissing
                2 -> PlayServicesUpdateRequired
                3 -> PlayServicesDisabled
                else -> PlayServicesOtherStatus(status)
            },
        )

        // Also where cancellation takes effect between checks.
        delay(PlayServicesAvailabilityMonitor.POLL_INTERVAL)
    }
}

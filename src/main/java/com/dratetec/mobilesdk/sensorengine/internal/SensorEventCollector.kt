package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import com.google.android.gms.common.GoogleApiAvailabilityLight
import app.sensor.BaseIdentifier
import app.sensor.PlayServicesAvailabilityMonitor
import app.sensor.ServiceDisabled
import app.sensor.ServiceInvalid
import app.sensor.ServiceMissingError
import app.sensor.ServiceUpdatingState
import app.sensor.ServiceVersionUpdateRequired
import app.sensor.UnknownStateException

/**
 * Polls forever; the loop has no exit, so it ends only when the collecting coroutine is cancelled.
 */
internal suspend fun FlowCollector<BaseIdentifier>.collectAvailability(
    collector: PlayServicesAvailabilityMonitor,
) {
    while (true) {
        val status = collector.googleApiAvailability.isGooglePlayServicesAvailable(
            collector.context,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE,
        )

        // Maps the status code to its status object.
        emit(
            when (status) {
                // Unlisted codes are not dropped: UnknownStateException keeps the raw value.
                9 -> ServiceInvalid.INSTANCE
                18 -> ServiceUpdatingState.serviceUpdating
                0 -> PlayServicesAvailable
                1 -> ServiceMissingError.INSTANCE
                2 -> ServiceVersionUpdateRequired.INSTANCE
                3 -> ServiceDisabled.SERVICE_DISABLED
                else -> UnknownStateException(status)
            },
        )

        // One minute, the monitor's poll interval; also where cancellation takes effect between checks.
        delay(60_000L)
    }
}

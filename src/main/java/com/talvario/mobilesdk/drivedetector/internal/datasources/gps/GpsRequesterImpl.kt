/*
 * Merges GPS requests from many callers into a single location subscription and forwards each fix
 * to the event sink as a LocationEvent. Each RequestImpl adds or removes its RequestData in a
 * shared map state flow. run() picks the highest-ranked entry and restarts the location
 * subscription whenever that winner changes. isRequestingActive follows whether the current winner
 * is active, and no request takes effect unless run() is collecting.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink
import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.util.gpsRequesterConfig
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import com.google.android.gms.location.Priority
import kotlin.time.Duration
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

@OptIn(
    FlowPreview::class
)
internal class GpsRequesterImpl(
    private val timeProvider: TimeProvider,
    private val eventSink: EventSink,
    private val locationManagerWrapper: LocationManagerWrapper,
    config: ConfigurationSnapshot,
) : GpsRequester {
    private val log = logger("DD.GpsRequester")

    private val config = config.sdkConfiguration.gpsRequesterConfig

    /**
     * Keyed by request instance identity, since RequestImpl does not override equals.
     */
    private val requests = MutableStateFlow<Map<RequestImpl, RequestData>>(emptyMap())

    private val _isRequestingActive = MutableStateFlow(false)

    override val isRequestingActive: Flow<Boolean>
        get() = _isRequestingActive.asStateFlow()

    override fun newRequest(): GpsRequester.Request = RequestImpl()

    override suspend fun run() {
        // An empty map yields null; otherwise the max by RequestData.compareTo wins.
        requests.map { it.values.maxOrNull() }
            .debounce { if (it != null) Duration.ZERO else config.requestDebounceInterval }
            .distinctUntilChanged()
            .collectLatest {
                if (it != null) {
                    _isRequestingActive.value = it.active
                    requestGps(it.interval, it.active)
                } else {
                    _isRequestingActive.value = false
                }
            }
    }

    private suspend fun requestGps(interval: Duration, active: Boolean) {
        try {
            log.d("requestGps", mapOf("interval" to interval.toString(), "active" to active.toString()))
            // Active uses high accuracy with the GPS provider, otherwise passive priority with the
            // passive provider.
            val locationConfig = LocationManagerWrapper.LocationConfiguration(
                duration = interval,
                priority = if (active) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_PASSIVE,
                gpsProviderEnabled = active,
                passiveProviderEnabled = !active,
                fusedLocationProviderEnabled = config.fusedLocationProviderEnabled,
            )
            locationManagerWrapper.requestLocationUpdates(locationConfig)
                .collect { location ->
                    eventSink.push(LocationEvent(timeProvider.now(), location))
                }
        } finally {
            log.d("requestGps done")
        }
    }

    inner class RequestImpl : GpsRequester.Request {
        override fun start(interval: Duration, active: Boolean) {
            // A second start on the same request replaces its earlier data.
            requests.update { it + (this@RequestImpl to RequestData(interval, active)) }
        }

        override fun stop() {
            requests.update { it - this@RequestImpl }
        }
    }

    data class RequestData(
        val interval: Duration,
        val active: Boolean
    ) : Comparable<RequestData> {
        // Active requests rank higher; among equals, the shorter interval wins.
        override fun compareTo(other: RequestData): Int = compareValuesBy(this, other,
            { it.active },
            { -it.interval }
        )
    }

}

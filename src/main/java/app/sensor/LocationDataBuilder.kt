/*
 * Converts a location fix into a LocationData record. It combines the fix's own fields with
 * threshold, readiness, audio route, network type and time zone values taken from the injected
 * providers. The timestamp is checked against the current time before the zone offset is computed
 * from it, and the source fix and the collector class are attached to the result.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import kotlin.math.abs

class LocationDataBuilder (
    private val audioContextProvider: AudioRoute,
    private val connectivityUtil: SessionSource,
    private val batteryInfo: ThresholdProvider,
    private val wifiInfo: Readiness2,
    private val timeProvider: TimeProvider,
    private val buildMaster: BuildInfo,
) {

    fun createLocationData(event: LocationFix,
                           collectorOrigin: kotlin.reflect.KClass<*>
    ): LocationData {
        var ts = event.getTimestamp()
        val now = timeProvider.getNow()
        // Fall back to the current time when the fix timestamp is more than a day off
        if (abs(now - ts) > 86_400_000L) {
            ts = now
        }
        // Distance is kept only for a stale fix, unless distance ≤ 0, altitude is exactly 0 and
        // vertical accuracy ≥ 10 all hold together; otherwise -1 is stored. For example, a stale
        // fix with distance 5.0 keeps 5.0, and a fresh fix gives -1.
        val locationData = LocationData(
            event.getAltitude(),
            batteryInfo.getThreshold(),
            event.getSpeedAccuracy(),
            event.getVerticalAccuracy(),
            event.getLatitude(),
            event.getLongitude(),
            if (batteryInfo.isEnabled()) 1 else 0,
            if (event.isStale() && !((event.getDistance() <= 0.0 && event.getAltitude() == 0.0 && event.getVerticalAccuracy() >= 10.0f))
                ) {
                event.getDistance()
            } else {
            -1.0f
            },
            event.getProvider() ?: "UNKNOWN",
            event.getElapsedNanos(),
            timeProvider.getZoneOffset(ts),
            event.getSpeed(),
            if (wifiInfo.isReady()) 1 else 0,
            audioContextProvider.getAudioRoute(),
            connectivityUtil.currentNetworkType().name,
            "7.2.0",
            "UNKNOWN",
            0L
        )
        // The cast is unchecked, so it is not verified at runtime; callers pass a Collector
        // subclass.
        @Suppress("UNCHECKED_CAST")
        locationData.setCollectorOrigin(collectorOrigin as kotlin.reflect.KClass<out Collector>)
        locationData.osLocation = event

        return locationData
    }
}

/*
 * Converts each location fix into a LocationTuple and forwards it upstream, replacing NaN readings
 * so every field holds either a number or an explicit absence marker, and reducing the provider
 * name to a source label.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps LocationFix to LocationTuple.
 */
internal class LocationTupleEmitter(
    private val upstream: FlowCollector<LocationTuple?>,
    private val locationMapper: LocationTupleCollector,
) : FlowCollector<LocationFix?> {
    override suspend fun emit(value: LocationFix?) {
        // A null fix throws NullPointerException here, before anything is emitted.
        val fix = value!!
        val ts = locationMapper.tupleConverter.resolveTimestamp(fix.timestamp)
        // NaN coordinates and altitude become 0.0 instead of dropping the fix.
        val lat = if (fix.latitude.isNaN()) 0.0 else fix.latitude
        val lng = if (fix.longitude.isNaN()) 0.0 else fix.longitude
        val alt = if (fix.altitude.isNaN()) 0.0 else fix.altitude
        // Each accuracy value is kept only when its flag is set and it is not NaN, otherwise -1f;
        // for example, isValid false gives altAcc -1f.
        val altAcc = if (fix.isValid && !fix.verticalAccuracy.isNaN()) fix.verticalAccuracy else -1f
        val distAcc = if (fix.isStale && !fix.distance.isNaN()) fix.distance else -1f
        val speedAcc = if (fix.isMock && !fix.speedAccuracy.isNaN()) fix.speedAccuracy else -1f
        val fixTs = locationMapper.tupleConverter.resolveTimestamp(fix.timestamp)
        val isGps = (fix.getProvider() ?: "UNKNOWN") == "gps"
        val src = fix.getProvider() ?: "UNKNOWN"
        // Only "gps" and "fused" get their own labels; a null provider becomes "UNKNOWN" and, like
        // any other name, maps to "NETLOC".
        val locSrc = when (src) {
            "gps" -> "GPSLOC"
            "fused" -> "FUSED"
            else -> "NETLOC"
        }
        // These optional readings use null, not -1, when their flag is unset or the value is NaN.
        val speed: Double? = if (fix.isComplete && !fix.speed.isNaN()) fix.speed.toDouble() else null
        val accuracy: Double? = if (fix.hasAccuracy() && !fix.accuracy.isNaN()) fix.accuracy.toDouble() else null
        val bearing: Double? = if (fix.isMoving && !fix.bearing.isNaN()) fix.bearing.toDouble() else null
        val elapsedNanos = fix.getElapsedNanos()
        val tuple = LocationTuple(
            ts, lat, lng, alt, altAcc, distAcc, speedAcc, fixTs, isGps, locSrc,
            speed, accuracy, bearing, elapsedNanos,
        )
        upstream.emit(tuple)
    }
}

/*
 * Turns incoming location fixes into geofence exit records for a downstream collector. A fix
 * passes only if its vertical accuracy is at most 50. Its distance to the stored fence location is
 * then compared against a threshold. Only fixes beyond the threshold produce an exit record, built
 * by the geofence collector with the label "manual" and the measured distance. Fixes inside are
 * logged and emit nothing.
 */
package app.sensor

import app.sensor.LoggerFacade
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import kotlinx.coroutines.flow.FlowCollector

internal class GeofenceExitFilter(
    private val geofenceDataFactory: GeofenceCollector,
    private val geofenceConfig: GeofenceConfiguration,
    private val fenceLocation: LocationFix,
    private val downstream: FlowCollector<GeofenceData>,
) : FlowCollector<LocationFix> {
    override suspend fun emit(value: LocationFix) {
        // A fix with accuracy exactly 50 passes, while above 50 or NaN makes takeIf return null
        // and nothing is emitted.
        value
            .takeIf { it.verticalAccuracy <= 50f }
            ?.let {
                val distance = it.distanceTo(fenceLocation)
                // Exit only once the point is beyond the radius plus the accuracy of both fixes
                val shouldExit = distance > geofenceConfig.circularRadiusMeters + fenceLocation.verticalAccuracy + it.verticalAccuracy
                if (shouldExit) {
                    LoggerFacade.instance.logInfo(geofenceDataFactory::class.java.simpleName, "Manual geofence exit triggered", emptyMap<String, Any>(), null)
                    geofenceDataFactory.createExitData(
                        geofenceConfig.requestId,
                        geofenceConfig.circularRadiusMeters,
                        fenceLocation,
                        value,
                        "manual",
                        distance
                    )
                } else {
                    LoggerFacade.instance.logInfo(
                        geofenceDataFactory::class.java.simpleName,
                        "Received location point inside geofence",
                        emptyMap<String, Any>(),
                        null
                    )
                    // A null result here makes the final let skip, so nothing reaches downstream.
                    null
                }
            }
            ?.let { downstream.emit(it) }
    }
}

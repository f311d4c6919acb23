/*
 * Turns each TripSnapshot into events on the downstream collector. A present location is converted
 * and emitted first. Then, unless the snapshot is flagged as an error, geofence exit records are
 * built and emitted. Exit data is produced only when segmentCount is 2, and each triggering
 * geofence is matched against the primary and backup ids of the padding configuration to pick its
 * radius. Distance is measured from the event location to the last known location.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import kotlinx.coroutines.flow.FlowCollector

internal class GeofenceEventCollector(
    private val geofenceCollector: GeofenceCollector,
    private val paddingConfig: GeofenceConfiguration,
    private val lastKnownLocation: LocationFix,
    private val collector: FlowCollector<Any>,
) : FlowCollector<TripSnapshot> {
    override suspend fun emit(value: TripSnapshot) {
        val eventLocation = value.settings
        if (eventLocation != null) {
            // A zero elapsed time is replaced by the geofence collector's current timestamp before
            // conversion, so the emitted location is not stamped with 0.
            if (eventLocation.elapsedNanos == 0L) {
                LoggerFacade.instance.logInfo(
                    collector::class.java.simpleName,
                    "Received location from geofence break with timestamp 0",
                    hashMapOf("break" to eventLocation.toString()),
                    null,
                )
                eventLocation.setTimestamp(geofenceCollector.timeProvider.timestamp)
            }
            val locationData = geofenceCollector.dataConverter.createLocationData(
                eventLocation,
                GeofenceCollector::class,
            )
            collector.emit(locationData)
        }
        // When isComplete is set, the snapshot is logged as fatal with eventCount as its error
        // code and no exit data is emitted, though a location may already have been emitted above.
        if (value.isComplete) {
            LoggerFacade.instance.logFatal(
                collector::class.java.simpleName,
                "Geofencing event contained an error",
                hashMapOf("error_code" to value.eventCount.toString()),
                null,
            )
            return
        }
        if (value.segmentCount != 2) {
            return
        }

        // Null when the snapshot had no location; the null distance and location are still passed
        // to every exit record.
        val distance = eventLocation?.distanceTo(lastKnownLocation)
        val geofences = value.segments
        // Each triggering geofence is matched to its configured radius; unknown ids get -1
        val exitData: List<GeofenceData> = if (geofences != null && geofences.isNotEmpty()) {
            geofences.map { geofence ->
                val radius = when (geofence.requestId) {
                    paddingConfig.requestId -> paddingConfig.circularRadiusMeters
                    paddingConfig.backupRequestId -> paddingConfig.backupCircularRadiusMeters
                    else -> {
                        LoggerFacade.instance.logWarning(
                            GeofenceCollector::class.java.simpleName,
                            "Geofence exit failure",
                            hashMapOf("id" to geofence.requestId),
                            null,
                        )
                        -1.0f
                    }
                }
                geofenceCollector.createExitData(
                    geofence.requestId,
                    radius,
                    lastKnownLocation,
                    eventLocation,
                    "system",
                    distance,
                )
            }
        } else {
            LoggerFacade.instance.logWarning(
                GeofenceCollector::class.java.simpleName,
                "Geofence exit failure",
                hashMapOf("id" to "unknown"),
                null,
            )
            listOf(
                geofenceCollector.createExitData(
                    "unknown",
                    -1.0f,
                    lastKnownLocation,
                    eventLocation,
                    "system",
                    distance,
                ),
            )
        }
        for (data in exitData) {
            collector.emit(data)
        }
        LoggerFacade.instance.logInfo(
            collector::class.java.simpleName,
            "Geofence exit triggered",
            emptyMap<String, Any>(),
            null,
        )
    }
}

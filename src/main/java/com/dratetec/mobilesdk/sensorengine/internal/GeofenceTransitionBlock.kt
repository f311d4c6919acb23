package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofenceCollector
import app.sensor.GeofenceConfiguration
import app.sensor.GeofenceEventCollector
import app.sensor.LocationFix
import app.sensor.TripSnapshot
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Block of the geofence monitoring flow: collects the geofencing events of [events] and turns
 * each into location and exit records against the planted [location].
 */
internal class GeofenceTransitionBlock(
    private val events: Flow<TripSnapshot>,
    completion: Continuation<*>?,
    private val collector: GeofenceCollector,
    private val configuration: GeofenceConfiguration,
    private val location: LocationFix,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(downstream: FlowCollector<Any>) {
        events.collect(GeofenceEventCollector(collector, configuration, location, downstream))
    }
}

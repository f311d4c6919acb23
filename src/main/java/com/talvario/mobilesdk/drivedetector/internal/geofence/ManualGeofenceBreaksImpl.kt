/*
 * Watches location fixes and the current geofence list, tracks which side of each geofence the
 * device is on, and emits a manual break event when a side flips in the allowed direction. run()
 * merges filtered location events with geofence-list updates and folds them with scan into a State
 * of tracked geofences and the last location. After each change every geofence's side is
 * recomputed with relativeTo, and reportBreaks compares the old and new sides per GeofenceType.
 * Each break is pushed to both the debug sink and the event sink.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.accuracyOrNull
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.latLng
import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource
import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.event.ManualGeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocation
import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds
import com.talvario.mobilesdk.drivedetector.internal.util.isHighAccuracy
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan

internal class ManualGeofenceBreaksImpl(
    private val geofenceManager: GeofenceManager,
    private val eventSource: EventSource,
    private val eventSink: EventSink,
    private val debugInfoSink: DebugInfoSink,
    private val locationThresholds: LocationThresholds,
) : ManualGeofenceBreaks {
    private val log = logger("DD.ManualGeofenceBreaks")

    /**
     * The two kinds of input folded by scan in run(): a new geofence list, or a new location that
     * has passed the filters.
     */
    sealed class Change {
        data class GeofenceChange(val geofences: List<Geofence>) : Change()
        data class LocationChange(val event: LocationEvent) : Change()
    }

    enum class Side { IN, OUT }

    data class TrackedGeofence(
        val geofence: Geofence,
        val side: Side,
    )

    /**
     * Snapshot carried between scan steps; location stays null until the first accepted fix
     * arrives.
     */
    data class State(
        val geofences: List<TrackedGeofence> = listOf(),
        val location: LocationEvent? = null,
    )

    /**
     * Sums the fix accuracy and the geofence location accuracy; if either is missing the result is
     * null, and then both containment checks below return false.
     */
    private fun accuracyTo(location: OsLocation, location1: EventLocation): Float? =
        location.accuracyOrNull?.let { accuracy -> location1.accuracy?.let { accuracy1 -> accuracy + accuracy1 } }

    /**
     * Returns only the first tracked geofence of the given type, so at most one geofence per type
     * is compared.
     */
    private fun byType(iterable: Iterable<TrackedGeofence>, type: GeofenceType) = iterable.find { it.geofence.id.type == type }

    /**
     * Example: centre 100 m away, radius 50, accuracies 10 and 5 give 100 > 65, so OUT.
     */
    private fun entirelyOutside(location: OsLocation, geofence: Geofence): Boolean =
        accuracyTo(location, geofence.location)?.let { accuracyTo ->
            geofence.location.latLng.distanceTo(location.latLng) > geofence.radius + accuracyTo
        } ?: false

    /**
     * Example: centre 20 m away, combined accuracy 15, radius 50 gives 35 <= 50, so IN; a fix that
     * is neither fully within nor fully outside matches neither check.
     */
    private fun entirelyWithin(location: OsLocation, geofence: Geofence): Boolean =
        accuracyTo(location, geofence.location)?.let { accuracyTo ->
            geofence.location.latLng.distanceTo(location.latLng) + accuracyTo <= geofence.radius
        } ?: false

    /**
     * A missing accuracy is never treated as weird; 48 is flagged, while 32 is not because it is
     * not above 32.
     */
    internal fun isWeirdLocationComingAtRest(location: OsLocation): Boolean =
        location.accuracyOrNull?.let { accuracy ->
            // Accuracies that are multiples of 16 above 32, or exactly 200, are treated as bogus fixes
            (accuracy > 32f && accuracy % 16f == 0f) || accuracy == 200f
        } ?: false

    /**
     * With no location, or an ambiguous one, the side defaults to the unbroken side, so a break
     * needs a fix that is clearly on the other side.
     */
    private fun relativeTo(geofence: Geofence, location: OsLocation?): TrackedGeofence =
        TrackedGeofence(
            geofence,
            when {
                location == null -> geofence.transition.unbrokenSide()
                entirelyWithin(location, geofence) -> Side.IN
                entirelyOutside(location, geofence) -> Side.OUT
                else -> geofence.transition.unbrokenSide()
            },
        )

    private fun reportBreaks(
        oldState: State,
        newState: State,
        isGeofenceChange: Boolean,
    ) {
        // Nothing is reported before the first accepted location, even when the geofence list
        // changes.
        val location = newState.location ?: return

        GeofenceType.values().forEach { type ->
            val oldGeofence = byType(oldState.geofences, type)
            val newGeofence = byType(newState.geofences, type)

            // A type missing from either state is skipped, so a geofence type appearing for the
            // first time cannot fire.
            if (oldGeofence == null || newGeofence == null) {
                return@forEach
            }

            // On a list change initialTrigger decides which transition counts, and a null value
            // suppresses reporting; on a location change the geofence's own transition is used.
            val allowedManualTrigger = if (isGeofenceChange) {
                newGeofence.geofence.initialTrigger
            } else {
                newGeofence.geofence.transition
            }

            // Example: old IN and new OUT give Exit; an unchanged side gives null and nothing is
            // reported.
            val transition = transition(oldGeofence.side, newGeofence.side)

            if (transition != null && allowedManualTrigger != null && allowedManualTrigger == transition) {
                log.i("Manual geofence break", mapOf("type" to newGeofence.geofence.id.type.toString(), "transition" to transition.toString()))
                val event = ManualGeofenceBreakEvent(
                    location.time,
                    newGeofence.geofence,
                    location.payload,
                )
                debugInfoSink.pushEvent(event.debug)
                eventSink.push(event)
            }
        }
    }

    /**
     * An Enter geofence starts OUT and an Exit geofence starts IN, so a break means reaching the
     * side the transition names.
     */
    private fun GeofenceTransition.unbrokenSide(): Side = when (this) {
        GeofenceTransition.Enter -> Side.OUT
        GeofenceTransition.Exit -> Side.IN
    }

    private fun transition(first: Side, second: Side): GeofenceTransition? =
        when {
            first == Side.IN && second == Side.OUT -> GeofenceTransition.Exit
            first == Side.OUT && second == Side.IN -> GeofenceTransition.Enter
            else -> null
        }

    /**
     * collect {} only drives the flow; all output happens as a side effect of reportBreaks inside
     * scan, and this call suspends for as long as both source flows keep running.
     */
    override suspend fun run() {
        eventSource
            .events
            .filterIsInstance<LocationEvent>()
            .filter { it.payload.isHighAccuracy(locationThresholds) }
            .filterNot {
                // Bogus fixes are dropped here so they can never flip a geofence's side.
                isWeirdLocationComingAtRest(it.payload).also { weirdLocation ->
                    if (weirdLocation) log.i("Ignoring weird location $it")
                }
            }.map { Change.LocationChange(it) }
            .let { locationChanges ->
                merge(
                    geofenceManager
                        .allGeofences
                        .map { Change.GeofenceChange(it) },
                    locationChanges,
                )
            }.scan(State()) { oldState, change ->
                when (change) {
                    is Change.LocationChange -> oldState.geofences.map { trackedGeofence -> trackedGeofence.geofence } to change.event

                    is Change.GeofenceChange -> change.geofences to oldState.location
                }.let { (geofences, location) ->
                    // Recompute each geofence's side and report any transition against the previous state
                    State(geofences.map { relativeTo(it, location?.payload) }, location).also { newState ->
                        reportBreaks(
                            oldState,
                            newState,
                            when (change) {
                                is Change.GeofenceChange -> true
                                is Change.LocationChange -> false
                            },
                        )
                    }
                }
            }.collect { }
    }

    /**
     * Short label for the debug sink, built from the triggering geofence's transition and type.
     */
    internal val ManualGeofenceBreakEvent.debug get() = "ManualGeofenceBreak(${triggeringGeofence.transition}, ${triggeringGeofence.id.type})"
}

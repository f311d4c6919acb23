/*
 * Feeds the trip manager from two flows at once: high-accuracy location events are added to it,
 * and changes between driving and not driving start and end trips. run launches both collectors in
 * one coroutine scope, so it suspends until both finish, and cancelling it cancels both.
 */
package com.talvario.mobilesdk.drivedetector.internal.trip

import com.talvario.mobilesdk.drivedetector.internal.event.EventSource
import com.talvario.mobilesdk.drivedetector.internal.event.asLocation
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateRunner
import com.talvario.mobilesdk.drivedetector.internal.statemachine.isDriving
import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds
import com.talvario.mobilesdk.drivedetector.internal.util.isHighAccuracy
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.days

internal class TripUpdaterImpl(
    private val eventSource: EventSource,
    private val stateRunner: StateRunner,
    internal val tripManager: TripManager,
    internal val locationThresholds: LocationThresholds,
) : TripUpdater {
    internal suspend fun collectLocations() {
        eventSource.events.mapNotNull {
            // Non-location events and locations that fail the accuracy thresholds are dropped
            // before reaching the trip manager.
            it.asLocation()?.takeIf { loc -> loc.payload.isHighAccuracy(locationThresholds) }
        }.collect {
            tripManager.addLocation(it)
        }
    }

    internal suspend fun collectStartStop() {
        // States are skipped until the first driving one, so a non-driving start never ends a
        // trip. Only flips of the driving flag pass after that: driving, driving, stopped gives
        // one start, then one end.
        stateRunner.state.dropWhile { !it.state.isDriving() }
            .distinctUntilChanged { old, new ->
                old.state.isDriving() == new.state.isDriving()
            }
            .collect {
                if (it.state.isDriving()) {
                    tripManager.startTrip(it.time)
                } else {
                    tripManager.endTrip(it.time)
                    // Purging happens only after a trip ends, never when one starts.
                    tripManager.purgeTrips(5, 1.days)
                }
            }
    }

    override suspend fun run() {
        coroutineScope {
            launch { collectStartStop() }
            launch { collectLocations() }
        }
    }
}

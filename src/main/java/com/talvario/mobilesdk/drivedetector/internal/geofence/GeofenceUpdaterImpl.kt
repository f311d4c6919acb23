/*
 * Keeps a device-wide "user" exit geofence near the latest good location, and plants a "parked"
 * enter geofence when a trip ends. run starts four loops that run at the same time in one scope.
 * One turns on GPS and a wakelock until a user fence exists. One watches recent trips. One sends
 * each SDK event to its handler. One re-checks the fence after a quiet period. Location events and
 * user-fence breaks all go through checkUserFence, which decides whether to plant a new user fence
 * and picks a speed-based radius. Accepted locations are pushed into a one-slot channel that
 * drives the shrink timer. Boot, Play services data clearing and an unavailable-geofence error
 * replant both fence types.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence

import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceId
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.accuracyOrNull
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.ddTime
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.speedOrNull
import com.talvario.mobilesdk.drivedetector.internal.event.BootEvent
import com.talvario.mobilesdk.drivedetector.internal.event.DataClearedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceErrorEvent
import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.event.ManualGeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.OldGeofenceErrorEvent
import com.talvario.mobilesdk.drivedetector.internal.event.asLocation
import com.talvario.mobilesdk.drivedetector.internal.event.eventLocation
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.trip.TripManager
import com.talvario.mobilesdk.drivedetector.internal.trip.isPhantom
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocation
import com.talvario.mobilesdk.drivedetector.internal.util.geofenceConfig
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.logging.statsdIfFailed
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import com.google.android.gms.location.GeofenceStatusCodes
import kotlin.time.DurationUnit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal class GeofenceUpdaterImpl(
    private val geofenceManager: GeofenceManager,
    private val eventSource: EventSource,
    private val tripManager: TripManager,
    private val gpsRequester: GpsRequester,
    private val wakelockRequester: WakelockRequester,
    private val timeProvider: TimeProvider,
    private val dirtyGeofenceTracker: DirtyGeofenceTracker,
    config: ConfigurationSnapshot,
) : GeofenceUpdater {

    private val log = logger("DD.GeofenceUpdater")

    /**
     * Only the geofence part of the SDK configuration is kept, and every threshold below is read
     * from it.
     */
    internal val config = config.sdkConfiguration.geofenceConfig

    /**
     * Holds only the newest accepted location. With DROP_OLDEST, trySend does not suspend while
     * the channel is open, and a newer event replaces an unread older one.
     */
    private val recentLocation = Channel<LocationEvent>(1, BufferOverflow.DROP_OLDEST)

    /**
     * coroutineScope returns only when all four children finish, and a child that throws cancels
     * its siblings.
     */
    override suspend fun run() {
        coroutineScope {
            launch { ensureUserGeofence() }
            launch { handleTripEndings() }
            launch { handleEvents() }
            launch { shrinkUserIfNoLocation() }
        }
    }

    /**
     * Radius is speed times the seconds left until targetBreakPeriod has passed since the fix,
     * clamped to minRadius..maxRadius. For example, a speed of 10 with 240 seconds left gives 2400
     * before clamping. A fix older than targetBreakPeriod gives a negative product, which clamps
     * to minRadius. A missing speed also gives minRadius.
     */
    private fun adaptiveRadius(location: OsLocation): Float {
        return location.speedOrNull?.let {
            val elapsed = (timeProvider.now() - location.ddTime)
            val geofenceDeficit = (config.targetBreakPeriod - elapsed).toDouble(DurationUnit.SECONDS).toFloat()
            (it * geofenceDeficit)
                .coerceIn(config.minRadius, config.maxRadius)
        } ?: config.minRadius
    }

    /**
     * Larger accuracy values are worse. With a fence accuracy of 50, a new accuracy of 20 and
     * minAccuracyDelta 10, 50 > 30 is true, so the fence is replanted. An unknown new accuracy
     * never counts, while an unknown fence accuracy always does.
     */
    private fun hasSignificantlyWorseAccuracy(geofence: Geofence, accuracy: Float?): Boolean {
        return when {
            accuracy == null -> false
            geofence.location.accuracy == null -> true
            geofence.location.accuracy > accuracy + config.minAccuracyDelta -> true
            else -> false
        }
    }

    /**
     * Both conditions must hold: the new radius is smaller by more than minRadiusDelta, and the
     * new location is more than targetBreakPeriod newer than the fence's location.
     */
    private fun maybeTooBig(geofence: Geofence, location: EventLocation, newRadius: Float): Boolean {
        return geofence.radius - newRadius > config.minRadiusDelta &&
                location.payloadTime - geofence.location.payloadTime > config.targetBreakPeriod

    }

    // These events move the geofence
    private suspend fun checkUserFence(event: LocationEvent, reason: CheckReason) {
        val accuracy = event.payload.accuracyOrNull
        // A geofence break is acted on whatever its accuracy. Other reasons need a known accuracy
        // no larger than cellAccuracyMeters.
        if (reason != CheckReason.GeofenceBreak && (accuracy == null || accuracy > config.cellAccuracyMeters)) {
            log.d("Ignore inaccurate location")
            return
        }

        val current = geofenceManager.getUserGeofence().first()
        val location = event.eventLocation()
        // Events older than the current fence's location are dropped, so the fence never moves
        // back in time. An equal time passes.
        if (current != null && current.location.payloadTime > location.payloadTime) {
            log.d("Ignore location older than current geofence")
            return
        }

        // NoRecentLocation events come from the shrink timer itself, and posting them again would
        // restart that timer on the same location.
        if (reason != CheckReason.NoRecentLocation) {
            postRecentLocation(event)
        }

        val newRadius = adaptiveRadius(event.payload)
        // The first matching case wins, and the reason string is only logged. "shrink" applies
        // only while the fence is larger than minRadius, so a fence already at minRadius is not
        // replanted by the timer alone.
        val plantReason = when {
            current == null -> "noUserFence"
            dirtyGeofenceTracker.isDirty().first() -> "dirty"
            reason == CheckReason.GeofenceBreak -> "geofenceBreak"
            reason == CheckReason.NoRecentLocation &&
                    current.radius > config.minRadius -> "shrink"
            hasSignificantlyWorseAccuracy(current, accuracy) -> "accuracy"
            maybeTooBig(current, location, newRadius) -> "maybeTooBig"
            else -> null
        }

        if (plantReason != null) {
            log.d("Planting user geofence", mapOf("reason" to plantReason,
                "radius" to newRadius.toString(), "event" to event.toString()))
            // The new fence's id carries the location's time, so each plant gets a distinct id.
            geofenceManager.plant(userFence(location, newRadius))
        }
    }

    private suspend fun onBoot() {
        log.i("onBoot")
        replant()
    }

    private suspend fun onDataClearedEvent(event: DataClearedEvent) {
        log.i("onDataClearedEvent", mapOf("event" to event.toString()))
        // Only clearing Google Play services data causes a replant. Data clearing for any other
        // package is just logged.
        if (event.packageName == "com.google.android.gms") {
            replant()
        }
    }

    /**
     * Both fences are centered on the trip's last location. The user fence starts at minRadius.
     */
    private suspend fun onEndTrip(location: EventLocation) {
        log.i("onEndTrip", mapOf("location" to location.toString()))
        geofenceManager.plant(userFence(location, config.minRadius))
        geofenceManager.plant(parkedFence(location))
    }

    private suspend fun onGeofenceErrorEvent(event: GeofenceErrorEvent) {
        log.w("onGeofenceErrorEvent", mapOf("event" to event.toString()))
        // Other error codes are only logged.
        if (event.errorCode == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
            replant()
        }
    }

    private suspend fun onGeofenceBreak(event: GeofenceBreakEvent) {
        log.i("onGeofenceBreak", mapOf("event" to event.toString()))
        // Parked-fence breaks do nothing here. If asLocation gives null, the break is dropped.
        when (event.geofenceId.type) {
            GeofenceType.Parked -> {} // Ignored
            GeofenceType.User -> event.asLocation()?.let {
                checkUserFence(it, CheckReason.GeofenceBreak)
            }
            else -> {
                log.w("GeofenceBreakEvent.triggeringGeofence has no type")
            }
        }
    }

    private suspend fun onGeofenceBreak(event: ManualGeofenceBreakEvent) {
        log.i("onGeofenceBreak", mapOf("event" to event.toString()))
        // Only user-fence manual breaks act, and other types are ignored without logging.
        when (event.triggeringGeofence.id.type) {
            GeofenceType.User -> event.asLocation()?.let {
                checkUserFence(it, CheckReason.GeofenceBreak)
            }
            else -> {}
        }

    }

    private suspend fun onLocation(event: LocationEvent) {
        checkUserFence(event, CheckReason.Location)
    }

    private suspend fun onOldGeofenceError(event: OldGeofenceErrorEvent) {
        log.i("onOldGeofenceError", mapOf("event" to event.toString()))
        // Replants the same fence, with the same location, radius and transitions, under an id
        // whose plantTime is the error event's time.
        val reqId = event.currentGeofence.id.copy(plantTime = event.time)
        val geofence = event.currentGeofence.copy(id = reqId)
        geofenceManager.plant(geofence)
    }

    /**
     * The parked fence watches Enter only and has a fixed configured radius.
     */
    private fun parkedFence(location: EventLocation) = Geofence(
        GeofenceId(GeofenceType.Parked, location.time),
        GeofenceTransition.Enter,
        null,
        location,
        config.parkedFenceRadius
    )

    private fun postRecentLocation(event: LocationEvent) {
        // A failed send is reported through statsdIfFailed rather than thrown.
        recentLocation.trySend(event).statsdIfFailed(log, "postRecentLocation")
    }

    private suspend fun replant() {
        // Parked fences are replanted before the user fence.
        geofenceManager.replant(GeofenceType.Parked)
        geofenceManager.replant(GeofenceType.User)
    }

    /**
     * Runs once at startup. Any error, including the timeout below, is logged and swallowed so
     * run's other loops keep going.
     */
    internal suspend fun ensureUserGeofence() {
        try {
            val current = geofenceManager.getUserGeofence().first()
            if (current == null || dirtyGeofenceTracker.isDirty().first()) {
                requestGpsUntilUserGeofence()
            } else {
                log.d("User geofence exists")
            }
        } catch (e: Throwable) {
            log.w("ensureUserGeofence failed", throwable = e)
        }
    }

    // Request GPS readings until a user geofence has been planted
    private suspend fun requestGpsUntilUserGeofence() =
        withTimeout(config.geofenceUpdateLocationRequestTimeout) {
            // This plants nothing itself. It holds GPS and a wakelock while it waits for the user
            // geofence flow to emit a non-null fence, and withTimeout ends the wait after
            // geofenceUpdateLocationRequestTimeout.
            log.d("requestGpsUntilUserGeofence")
            val wakeLock = wakelockRequester.newRequest()
            val gps = gpsRequester.newRequest()
            // Acquire and start sit inside try, so the finally block stops GPS and releases the
            // wakelock on success, timeout or cancellation.
            try {
                wakeLock.acquire()
                gps.start(config.gpsRequestInterval, true)
                val geofence = geofenceManager.getUserGeofence().first { it != null }
                log.d("Got user geofence", mapOf("geofence" to geofence.toString()))
            } finally {
                gps.stop()
                wakeLock.release()
            }
        }

    internal suspend fun handleEvents() {
        // Events are handled one at a time, so a slow handler delays the ones after it.
        eventSource.events.collect { event ->
            when (event) {
                is BootEvent -> onBoot()
                is DataClearedEvent -> onDataClearedEvent(event)
                is GeofenceBreakEvent -> onGeofenceBreak(event)
                is GeofenceErrorEvent -> onGeofenceErrorEvent(event)
                is ManualGeofenceBreakEvent -> onGeofenceBreak(event)
                is OldGeofenceErrorEvent -> onOldGeofenceError(event)
                is LocationEvent -> onLocation(event)
                else -> {}
            }
        }
    }

    internal suspend fun handleTripEndings() {
        // Uses the newest non-phantom trip among recentTrips(1). With a 10-minute planting window,
        // a trip that ended 15 minutes ago plants nothing.
        tripManager.recentTrips(1).mapNotNull { trips ->
            trips.firstOrNull { !it.isPhantom() }?.lastLocation
        }.filter { lastLocation ->
            // Only plant for trips that ended within the planting window
            timeProvider.now() - lastLocation.time < config.parkedFencePlantingWindow
        }.collect { lastLocation ->
            onEndTrip(lastLocation)
        }
    }

    /**
     * collectLatest cancels the pending delay when a newer location arrives, so the check fires
     * only after targetBreakPeriod with no newer accepted location.
     */
    internal suspend fun shrinkUserIfNoLocation() =
        recentLocation.consumeAsFlow().collectLatest { event ->
            // Schedule geofence check for when geofence should expire
            delay(config.targetBreakPeriod)
            log.d("shrinkUserIfNoLocation", mapOf("event" to event.toString()))
            // Only the event time is moved to now, while the payload keeps its old fix time. Its
            // age is then at least targetBreakPeriod, so adaptiveRadius returns minRadius.
            val timedEvent = event.copy(timeProvider.now())
            checkUserFence(timedEvent, CheckReason.NoRecentLocation)
        }

    private fun userFence(location: EventLocation, radius: Float) =
        Geofence(
            GeofenceId(GeofenceType.User, location.time),
            GeofenceTransition.Exit,
            GeofenceTransition.Exit,
            location,
            radius
        )
    /**
     * Sets which filters checkUserFence applies and which plant reasons can match.
     */
    enum class CheckReason {
        Location,
        GeofenceBreak,
        NoRecentLocation,
    }
}

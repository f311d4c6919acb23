/*
 * Adds or removes one exit-only geofence through the Play services geofencing client, with
 * transitions sent to InstantTriggerBroadcastReceiver's pending intent. Both public methods check
 * location permissions first, then suspend on the client's task, and they log any failure instead
 * of throwing. The geofence is expected to trigger an exit as soon as it is added, because the
 * device starts outside it.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker
import com.talvario.mobilesdk.fgs.internal.instanttriggers.InstantTriggerBroadcastReceiver
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.tasks.await
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class InstantGeofencePlanterImpl(
    private val context: Context,
    private val buildVersion: BuildVersion,
    private val geofencingClient: GeofencingClient,
    private val permissionChecker: PermissionChecker,
) : InstantGeofencePlanter {

    private val log = logger("FGS.InstantGeofencePlanter")

    /**
     * Built on first use in doPlant() and reused for later additions.
     */
    private val pendingIntent: PendingIntent by lazy {
        InstantTriggerBroadcastReceiver.getPendingIntent(context)
    }

    companion object {
        /**
         * The same ID is used to add and to remove, so adding it again replaces the earlier
         * geofence.
         */
        private const val REQUEST_ID = "INSTANT_GEOFENCE"
        private const val GEOFENCE_RADIUS = 500.0f // m
        private const val POINT_NEMO_LAT = -48.876667
        private const val POINT_NEMO_LON = -123.393333
        /**
         * Converted to 5000 ms for the builder's int parameter.
         */
        private val NOTIFICATION_RESPONSIVENESS = 5.toDuration(DurationUnit.SECONDS)
    }

    // The geofence sits at Point Nemo, so the device is outside of it and the exit trigger fires right away.
    @SuppressLint("MissingPermission")
    private suspend fun doPlant() {
        val geofence = Geofence.Builder()
            .setRequestId(REQUEST_ID)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
            .setCircularRegion(POINT_NEMO_LAT, POINT_NEMO_LON, GEOFENCE_RADIUS)
            .setNotificationResponsiveness(NOTIFICATION_RESPONSIVENESS.inWholeMilliseconds.toInt())
            .build()

        // INITIAL_TRIGGER_EXIT makes the client fire at registration when the device is already
        // outside the region, not only on a later crossing.
        val geofencingRequest = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
            .addGeofence(geofence)
            .build()

        // await() suspends until the task completes and throws if the task fails, and plant()
        // catches that.
        geofencingClient.addGeofences(geofencingRequest, pendingIntent).await()
    }

    @SuppressLint("MissingPermission")
    private suspend fun doRemove() {
        // Removes by request ID, not by pending intent, so only this geofence is affected.
        geofencingClient.removeGeofences(listOf(REQUEST_ID)).await()
    }

    private fun haveRequiredPermission(): Boolean {
        // Every listed permission must be granted. If any is missing, plant() and remove() skip
        // their work.
        return requiredLocationPermissions().all { permission ->
            permissionChecker.hasPermission(permission)
        }
    }

    @SuppressLint("InlinedApi")
    private fun requiredLocationPermissions(): List<String> = when {
        // From API 29, background location is required as well as fine location.
        buildVersion.isAndroid29OrNewer() -> {
            listOf(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        else -> listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override suspend fun plant() {
        if (!haveRequiredPermission()) {
            log.w("No permission for instant geofence")
            return
        }
        try {
            log.i("Planting instant geofence")
            doPlant()
            log.d("Planted  instant geofence")
        } catch (t: Throwable) {
            // Failures are logged, not rethrown, so the exception never reaches the caller.
            log.e("Planting instant geofence failed", throwable = t)
        }
    }

    override suspend fun remove() {
        // Unlike plant(), a missing permission returns here without logging.
        if (!haveRequiredPermission()) {
            return
        }
        try {
            log.i("Removing instant geofence")
            doRemove()
            log.d("Removed instant geofence")
        } catch (t: Throwable) {
            log.e("Removing instant geofence failed", throwable = t)
        }
    }
}

/*
 * Plants and removes OS geofences through GeofencingClient, suspending until the returned task
 * completes. plant builds a never-expiring circular OS geofence whose request id encodes its
 * GeofenceId. Both plant and remove check location permissions first and throw
 * IllegalArgumentException if any is missing. Alerts go to one PendingIntent per GeofenceType.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceType
import com.talvario.mobilesdk.drivedetector.internal.geofence.toOsValue
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.tasks.await
import kotlin.time.Duration.Companion.seconds
import com.google.android.gms.location.Geofence as OsGeofence

internal class GeofencePlanterImpl(
    private val context: Context,
    private val buildVersion: BuildVersion,
    private val permissionChecker: PermissionChecker,
    private val geofencingClient: GeofencingClient
) : GeofencePlanter {

    private val log = logger("DD.GeofencePlanter")

    companion object
    {
        // plant converts this to whole milliseconds, so the OS receives 30000.
        private val NOTIFICATION_RESPONSIVENESS = 30.seconds
    }

    private fun pendingIntent(type: GeofenceType): PendingIntent =
        GeofenceBroadcastReceiver.getPendingIntent(context, type)

    /**
     * On API 29 and newer, background location must be granted as well as fine location; older
     * versions need only fine location.
     */
    private fun requiredLocationPermissions(): List<String> {
        return if (buildVersion.isAndroid29OrNewer())
        {
            listOf(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION

            )
        }
        else listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @SuppressLint("MissingPermission")
    override suspend fun plant(geofence: Geofence) {
        log.i("Planting geofence", mapOf("geofence" to geofence.toString()))

        val osGeofence = OsGeofence.Builder()
            .setRequestId(geofence.id.toOs())
            .setExpirationDuration(OsGeofence.NEVER_EXPIRE)
            .setTransitionTypes(geofence.transition.toOsValue())
            .setCircularRegion(geofence.location.latLng.latitude, geofence.location.latLng.longitude, geofence.radius)
            .setNotificationResponsiveness(NOTIFICATION_RESPONSIVENESS.inWholeMilliseconds.toInt())
            .build()

        // No initial trigger unless the geofence specifies one
        val initialTrigger = geofence.initialTrigger?.toOsValue() ?: 0

        // Creates a geofence request
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(initialTrigger)
            .addGeofence(osGeofence)
            .build()

        val permissions = requiredLocationPermissions()
        val permissionMap = permissions.associateWith { permissionChecker.hasPermission(it) }

        when {
            // The check runs after the request is built but before the client is called, so a
            // missing permission throws without touching OS geofences; the log shows each
            // permission as true or false.
            permissionMap.values.any { !it } -> {
                log.e("Missing required permissions", permissionMap.mapValues { it.toString() })
                throw IllegalArgumentException("Missing required permissions")
            }
            else -> {
                // The PendingIntent comes from the per-type cache, so planting the same type again
                // reuses one intent, which remove later uses for that type.
                geofencingClient.addGeofences(request, pendingIntent(geofence.id.type)).await()
            }
        }
    }

    override suspend fun remove(type: GeofenceType) {
        log.i("Removing geofence", mapOf("type" to type.toString()))
        val permissions = requiredLocationPermissions()
        val permissionMap = permissions.associateWith { permissionChecker.hasPermission(it) }

        when {
            permissionMap.values.any { !it } -> {
                log.e("Missing required permissions", permissionMap.mapValues { it.toString() })
                throw IllegalArgumentException("Missing required permissions")
            }
            else -> {
                // Removal is by PendingIntent, not by request id, so every geofence added for this
                // type is removed, whatever plant time its id carries.
                geofencingClient.removeGeofences(pendingIntent(type))
                    .await()
                    .also { log.d("Removed geofence", mapOf("type" to type.toString())) }
            }
        }
    }
}

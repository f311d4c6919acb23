/*
 * Registers one enter-triggered circular geofence around a given location through the manager's
 * geofencing client, and falls back to a warning log for a null location.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.location.Location
import app.sensor.GeofenceManager2
import app.sensor.LocationFailureListener
import app.sensor.LoggerFacade
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest

/**
 * Adds an instant geofence with a 10 km radius centered on the last known location.
 * Logs a warning when no location is known.
 */
internal class GeofenceRegistrar(private val manager: GeofenceManager2) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            // The fixed request id means a later registration with the same id replaces this
            // geofence, and a responsiveness of 0 asks for alerts without deliberate delay.
            val geofence = Geofence.Builder()
                .setRequestId("INSTANT_GEOFENCE")
                .setExpirationDuration(GeofenceManager2.GEOFENCE_EXPIRATION_MS)
                .setCircularRegion(location.latitude, location.longitude, 10000.0f)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .setNotificationResponsiveness(0)
                .build()
            // INITIAL_TRIGGER_ENTER lets the geofence fire at once when the device is already
            // inside the region, as it usually is right after registration.
            val request = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build()
            // The pending intent value must be a non-null PendingIntent or the cast throws;
            // failures of the add call are handed to LocationFailureListener.
            manager.geofencingClient.addGeofences(request, manager.pendingIntent.value as PendingIntent)
                .addOnFailureListener(LocationFailureListener(manager, 1))
            return
        }
        LoggerFacade.instance.logWarning(manager.javaClass.simpleName, "No last location", emptyMap<String, String>(), null)
    }
}

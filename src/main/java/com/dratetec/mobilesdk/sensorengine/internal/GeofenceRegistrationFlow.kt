/*
 * Producer body of a channel flow that registers geofences and streams trip snapshots. It
 * registers a non-exported broadcast receiver bound to the producer scope. It then asks the
 * geofencing client to add the request's geofences with the pending broadcast intent. Finally it
 * suspends until the channel closes, when the receiver is unregistered.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import androidx.core.content.ContextCompat
import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import android.app.PendingIntent
import app.sensor.GeofenceEventReceiver
import app.sensor.TripSnapshot
import app.sensor.GeofenceReceiver2

internal class GeofenceRegistrationFlow(private val receiver: GeofenceReceiver2, private val request: GeofencingRequest, completion: Continuation<*>?) : suspend (ProducerScope<TripSnapshot>) -> Unit {
    override suspend operator fun invoke(scope: ProducerScope<TripSnapshot>) {
        val broadcastReceiver = GeofenceEventReceiver(scope)

        // The receiver is registered before the geofences are added, runs its callbacks on the
        // main handler, and is not exported to other apps.
        ContextCompat.registerReceiver(
            receiver.context,
            broadcastReceiver,
            GeofenceReceiver2.GEOFENCE_UPDATE_FILTER,
            null,
            receiver.handlerProvider.getMainHandler(),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        val task = receiver.geofenceClient.addGeofences(request, receiver.pendingBroadcast.value as PendingIntent)
        // A failed request ends the flow with a failure the retry handler retries.
        task.addOnFailureListener { e -> scope.close(RetryableException(e)) }
        task.addOnSuccessListener(GeofencePlantedLogger(task))

        // awaitClose keeps the producer alive, and its cleanup runs whenever the channel closes,
        // including through the failure listener above.
        scope.awaitClose(UnregisterLocationLambda(receiver, broadcastReceiver))
    }
}

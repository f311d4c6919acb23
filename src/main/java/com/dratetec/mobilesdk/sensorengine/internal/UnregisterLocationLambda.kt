package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.BroadcastReceiver
import app.sensor.GeofenceReceiver2

internal class UnregisterLocationLambda(
    private val holder: GeofenceReceiver2,
    private val receiver: BroadcastReceiver,
) : () -> Unit {

    override fun invoke() {
        val context = holder.context

        context.unregisterReceiver(receiver)

        // The receiver is already unregistered here, so a ClassCastException on the cast leaves
        // the geofence request in place.
        val pendingIntent = holder.pendingBroadcast.value as PendingIntent
        holder.geofenceClient.removeGeofences(pendingIntent)
    }
}

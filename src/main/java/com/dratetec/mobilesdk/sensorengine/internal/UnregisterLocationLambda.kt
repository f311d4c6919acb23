package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.BroadcastReceiver
import app.sensor.GeofenceReceiver2
import com.google.android.gms.internal.location.i_2

internal class UnregisterLocationLambda(
    private val holder: GeofenceReceiver2,
    private val receiver: BroadcastReceiver,
) : () -> Unit {

    override fun invoke() {
        val context = holder.context

        context.unregisterReceiver(receiver)

        // The receiver is already unregistered here, so a ClassCastException on either cast leaves
        // the geofence request in place.
        val pendingIntent = holder.handler.value as PendingIntent
        val client = holder.geofenceClient as i_2
        client.e(pendingIntent)
    }
}

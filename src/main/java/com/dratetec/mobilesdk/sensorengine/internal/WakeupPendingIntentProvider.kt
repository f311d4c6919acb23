/*
 * Builds the broadcast PendingIntent aimed at WakeupGeofenceReceiver from a geofence planter's
 * context, and wraps that builder as a no-argument function.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.Intent
import app.sensor.GeofencePlanter2
import app.sensor.PendingIntentFlags
import com.dratetec.mobilesdk.sensorengine.internal.wakeup.WakeupGeofenceReceiver

private fun GeofencePlanter2.WakeupPendingIntentProvider(): PendingIntent {
    val context = this.context
    val intent = Intent(context, WakeupGeofenceReceiver::class.java)
    // Request code 0 and the same explicit receiver intent match one PendingIntent on every call.
    // FLAG_UPDATE_CURRENT reuses that PendingIntent and replaces its extras rather than creating a
    // second one.
    return PendingIntent.getBroadcast(
        context,
        0, intent,
        PendingIntentFlags.MUTABLE_FLAG or
                PendingIntent.FLAG_UPDATE_CURRENT
    )
}

/** Lazy initializer of the planter's wakeup pending intent. */
internal class WakeupPendingIntentProvider(private val owner: GeofencePlanter2) : () -> PendingIntent {
    override fun invoke(): PendingIntent = owner.WakeupPendingIntentProvider()
}

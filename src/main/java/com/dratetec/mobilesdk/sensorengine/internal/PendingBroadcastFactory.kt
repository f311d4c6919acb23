/*
 * Builds a broadcast PendingIntent for the geofence update action, addressed only to the app's own
 * package.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.Intent
import app.sensor.GeofenceReceiver2
import app.sensor.PendingIntentFlags

/**
 * Builds the broadcast [PendingIntent] for [GeofenceReceiver2.GEOFENCE_UPDATE_ACTION], limited to the
 * app's own package.
 */
class PendingBroadcastFactory(val contextHolder: GeofenceReceiver2) {
    operator fun invoke(): PendingIntent {
        val ctx    = contextHolder.context
        val intent = Intent(GeofenceReceiver2.GEOFENCE_UPDATE_ACTION)
        intent.setPackage(contextHolder.context.getPackageName())
        val flags = PendingIntentFlags.MUTABLE_FLAG or PendingIntent.FLAG_UPDATE_CURRENT
        // With request code 0 and an equal intent, every call yields the same pending intent;
        // FLAG_UPDATE_CURRENT refreshes its extras instead of creating another.
        return PendingIntent.getBroadcast(ctx, 0, intent, flags)
    }
}

/*
 * Builds the PendingIntent that, when sent, broadcasts the start-foreground action to
 * RecordingServiceStarterReceiver through host's context.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.Intent
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver
import app.sensor.GeofenceManager2
import app.sensor.PendingIntentFlags

class ForegroundStartIntentProvider(
    val host: GeofenceManager2
) : () -> PendingIntent? {

    companion object {
        private const val ACTION_START = "com.dratetec.mobilesdk.sensorengine.ACTION_START_FOREGROUND"
    }

    override fun invoke(): PendingIntent? {
        val context = host.context
        // setClass makes the intent explicit, so only RecordingServiceStarterReceiver receives it,
        // whatever other receivers declare for this action.
        val intent = Intent(ACTION_START).setClass(
            context,
            RecordingServiceStarterReceiver::class.java
        )
        // With request code 0 and FLAG_UPDATE_CURRENT, repeat calls reuse the same pending
        // broadcast and refresh its extras instead of creating another.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntentFlags.MUTABLE_FLAG
        )
    }
}

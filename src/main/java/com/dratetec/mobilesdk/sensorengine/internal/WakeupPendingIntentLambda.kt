/*
 * Builds the broadcast PendingIntent that delivers activity transition wakeups to
 * WakeupActivityReceiver.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.Intent
import com.dratetec.mobilesdk.sensorengine.internal.wakeup.WakeupActivityReceiver
import app.sensor.ActivityTransitionWakeup
import app.sensor.PendingIntentFlags

/** Creates the activity transition wakeup pending intent. */
internal class WakeupPendingIntentLambda(
    private val wakeup: ActivityTransitionWakeup,
) : () -> PendingIntent {
    override fun invoke(): PendingIntent {
        val context = wakeup.context
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent instead of
        // creating another, and the mutable flag lets the intent be filled in when it is sent.
        return PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, WakeupActivityReceiver::class.java),
            PendingIntentFlags.MUTABLE_FLAG or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }
}

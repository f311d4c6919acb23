/*
 * Builds a broadcast PendingIntent that delivers the start-foreground action explicitly to
 * RecordingServiceStarterReceiver.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.Intent

import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver

import app.sensor.ActivityTransitionController
import app.sensor.PendingIntentFlags

class StartForegroundPendingIntent(
    private val holder: ActivityTransitionController,
) : () -> PendingIntent {
    /**
     * Request code 0 with the same action and component matches an existing such PendingIntent,
     * which FLAG_UPDATE_CURRENT updates instead of duplicating.
     */
    override fun invoke(): PendingIntent =
        PendingIntent.getBroadcast(
            holder.context,
            0,
            Intent().apply {
                action = "com.example.mobilesdk.sensorengine.ACTION_START_FOREGROUND"
                setClass(
                    holder.context,
                    RecordingServiceStarterReceiver::class.java,
                )
            },
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntentFlags.MUTABLE_FLAG,
        )
}

package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import app.sensor.ActivityRecognitionReceiver
import app.sensor.GoogleActivityRecognizer

/**
 * Run when the activity-update producer closes: unregisters the receiver and stops the updates of
 * the same pending intent that LocationUpdatesCollector2 registered.
 */
internal class UpdateCleanup(
    private val client: GoogleActivityRecognizer,
    private val receiver: ActivityRecognitionReceiver,
    private val pendingIntent: PendingIntent,
) : () -> Unit {
    override fun invoke() {
        client.context.unregisterReceiver(receiver)
        client.activityRecognitionClient.removeActivityUpdates(pendingIntent)
    }
}

/*
 * Turns activity recognition updates into a channel-backed producer. Broadcasts matching the
 * filter reach a receiver built around the producer scope, and updates are requested through
 * pendingIntent. Cancellation and failure of that request are passed to callbacks with codes 2 and
 * 3. The producer stays open until its channel closes, and then UpdateCleanup receives the client,
 * receiver and pendingIntent.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.sensor.ActivityRecognitionReceiver
import app.sensor.ActivityUpdateCallback
import app.sensor.GoogleActivityRecognizer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

internal class LocationUpdatesCollector2(
    private val client: GoogleActivityRecognizer,
    private val filter: IntentFilter,
    private val intervalMillis: Long,
    private val pendingIntent: PendingIntent,
    completion: Continuation<*>?,
) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(collector: ProducerScope<Any>) {
        val receiver = ActivityRecognitionReceiver(collector)
        // The receiver is registered before updates are requested, so no broadcast from
        // pendingIntent arrives unhandled. It runs on the main handler.
        ContextCompat.registerReceiver(
            client.context,
            receiver,
            filter,
            null,
            client.handlerProvider.getMainHandler(),
            4,
        )

        // The returned task is not awaited: the listeners are attached and the function goes
        // straight on to awaitClose.
        client.activityRecognitionClient.requestActivityUpdates(intervalMillis, pendingIntent)
            .addOnCanceledListener(ActivityUpdateCallback(collector, 2))
            .addOnFailureListener(ActivityUpdateCallback(collector, 3))

        // awaitClose keeps the producer suspended, and so keeps the receiver live, until the
        // channel is closed or the scope is cancelled. Only then does the cleanup run.
        collector.awaitClose(UpdateCleanup(client, receiver, pendingIntent))
    }
}

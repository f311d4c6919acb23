/*
 * Listens for activity transitions through a broadcast receiver that feeds the producer channel,
 * and asks the activity recognition client to deliver those transitions to the owner's pending
 * intent. Receiver and update request share the channel's lifetime: awaitClose suspends until the
 * channel is closed or cancelled, then unregisters the one and removes the other.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.sensor.ActivityTransitionReceiver
import app.sensor.ActivityUpdateCallback
import app.sensor.GoogleActivityRecognizer

// Registers for activity transition updates and keeps the channel open until it is closed.
class ActivityTransitionLambda(
    private val owner: GoogleActivityRecognizer,
    private val enterOnly: Boolean,
    completion: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(channel: ProducerScope<Any?>) {
        val receiver = ActivityTransitionReceiver(channel)
        // The receiver runs on the owner's main handler with no broadcast permission required, and
        // only matches the owner's transition filter.
        ContextCompat.registerReceiver(
            owner.context,
            receiver,
            GoogleActivityRecognizer.UA_TRANSITION_TUPLE_FILTER,
            null,
            owner.handlerProvider.getMainHandler(),
            4
        )
        val client = owner.activityRecognitionClient
        // enterOnly sets how many activity types are covered, and each is crossed with both
        // transition types: true yields 2 × 2 = 4 transitions, false yields 1 × 2 = 2.
        val activityTypes = if (enterOnly) {
            listOf(0, 1)
        } else {
            listOf(0)
        }
        val transitionTypes = listOf(0, 1)
        val transitions = ArrayList<ActivityTransition>()
        for (actType in activityTypes) {
            for (transType in transitionTypes) {
                check(actType != -1) { "Activity type not set." }
                check(transType != -1) { "Activity transition type not set." }
                transitions.add(ActivityTransition.Builder().setActivityType(actType).setActivityTransition(transType).build())
            }
        }
        val request = ActivityTransitionRequest(transitions)
        val pending = owner.transitionPendingIntent
        val task = client.requestActivityTransitionUpdates(request, pending)
        // Cancel and failure go to separate ActivityUpdateCallback instances on the same channel,
        // told apart by code 0 and 1.
        task.addOnCanceledListener(ActivityUpdateCallback(channel, 0))
        task.addOnFailureListener(ActivityUpdateCallback(channel, 1))
        channel.awaitClose { owner.context.unregisterReceiver(receiver); client.removeActivityTransitionUpdates(pending) }
    }
}

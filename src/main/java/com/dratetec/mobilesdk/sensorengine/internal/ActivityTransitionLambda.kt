package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import compat.ReceiverCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.sensor.ActivityTransitionReceiver
import app.sensor.ActivityUpdateCallback
import app.sensor.GoogleActivityRecognizer
import app.work.state.Preconditions
import tasks.CallbackExecutors
import util.BooleanParser

// Registers for activity transition updates and keeps the channel open until it is closed.
class ActivityTransitionLambda(
    private val owner: GoogleActivityRecognizer,
    private val enterOnly: Boolean,
    completion: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(channel: ProducerScope<Any?>) {
        // The same receiver instance is handed to the close action at the end.
        val receiver = ActivityTransitionReceiver(channel)
        ReceiverCompat.registerReceiver(
            owner.context,
            receiver,
            GoogleActivityRecognizer.UA_TRANSITION_TUPLE_FILTER,
            null,
            owner.handlerProvider.handler(),
            4
        )
        val client = owner.activityRecognitionClient
        // With enterOnly, two activity types are requested. Otherwise only one is requested.
        val activityTypes = if (enterOnly) {
            Preconditions.toList(arrayOf(0, 1))
        } else {
            Preconditions.listOfOne(0)
        }
        val transitionTypes = Preconditions.toList(arrayOf(0, 1))
        val transitions = ArrayList<ActivityTransition>()
        // Cross product of activity and transition types gives 2 × 2 = 4 transitions with
        // enterOnly, and 1 × 2 = 2 without.
        for (actType in activityTypes) {
            for (transType in transitionTypes) {
                ActivityTransition.a(transType)
                // Rejects the -1 sentinel for either type before building each transition.
                BooleanParser.check("Activity type not set.", actType != -1)
                BooleanParser.check("Activity transition type not set.", transType != -1)
                transitions.add(ActivityTransition(actType, transType))
            }
        }
        val request = ActivityTransitionRequest(null, null, transitions, null)
        val pending = owner.transitionPendingIntent
        val task = (client as com.google.android.gms.internal.location.b).f(request, pending)
        // Two callbacks on the same task, told apart by their 0 and 1 arguments.
        task.addListener(CallbackExecutors.DEFAULT, ActivityUpdateCallback(channel, 0))
        task.addCallback(ActivityUpdateCallback(channel, 1))
        // Suspends until the channel closes or is cancelled. The close action then runs with the
        // owner and receiver.
        channel.awaitClose(RemoveLocationUpdatesAction(owner, receiver))
    }
}

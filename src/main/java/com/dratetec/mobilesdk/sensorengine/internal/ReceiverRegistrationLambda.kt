/*
 * Bridges Android broadcasts into a callback flow: one receiver is registered with the owner's
 * context for every named action, each received Intent is sent into the producer scope, and the
 * receiver is removed only once the collector stops.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.sensor.BroadcastFlowSource
import app.sensor.NamedConstant
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Producer of the broadcast flow: registers a receiver for the named actions and sends each broadcast on; unregisters when the flow is closed.
 */
internal class ReceiverRegistrationLambda(
    private val owner: BroadcastFlowSource,
    private val broadcasts: Array<out NamedConstant>,
    completion: Continuation<*>?,
) : suspend (ProducerScope<Intent>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Intent>) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // onReceive cannot suspend, so trySend is used and its result is ignored; an
                // intent is dropped when the channel is full or closed.
                scope.trySend(intent)
            }
        }
        val filter = IntentFilter()
        // Each constant's name becomes an action, and an empty array gives a filter that matches
        // no broadcast.
        for (broadcast in broadcasts) {
            filter.addAction(broadcast.name)
        }
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver as well.
        ContextCompat.registerReceiver(owner.context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
        // Suspends until the flow is cancelled or closed, keeping the receiver registered the
        // whole time, then unregisters it.
        scope.awaitClose { owner.context.unregisterReceiver(receiver) }
    }
}

/*
 * Turns Android broadcasts for a set of actions into a cold Flow of Intents. Each collection
 * builds an IntentFilter and registers a receiver on the held Context. The receiver pushes every
 * non-null Intent into the flow's channel, and it is unregistered once the collector stops.
 */
package com.talvario.mobilesdk.drivedetector.util.internal.broadcastflow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow.BroadcastFlow
import com.talvario.mobilesdk.drivedetector.util.tminternal.logging.logIfFailed
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class BroadcastFlowImpl(private val context: Context) : BroadcastFlow {

    private val log = logger("DD.BroadcastFlow")

    /**
     * Registration happens per collection, so two concurrent collectors each hold their own
     * receiver.
     */
    override fun broadcasts(vararg actions: String): Flow<Intent> = callbackFlow {
        val intentFilter = IntentFilter()
        actions.forEach { intentFilter.addAction(it) }
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // trySend never suspends inside onReceive; when the channel cannot take the
                // Intent, the failed result goes to logIfFailed and the Intent is dropped.
                intent?.also { trySend(it).logIfFailed(log, "BroadcastFlowImpl") }
            }
        }
        context.registerReceiver(broadcastReceiver, intentFilter)
        // awaitClose keeps the producer open until cancellation and then unregisters the receiver;
        // callbackFlow throws if its block ends without it.
        awaitClose { context.unregisterReceiver(broadcastReceiver) }
    }
}

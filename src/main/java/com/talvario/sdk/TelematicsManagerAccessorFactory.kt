/*
 * Sends trip start and stop commands to a TelematicsManager and waits briefly for it to confirm
 * each one through a local broadcast. The factory wraps a LocalBroadcastManager and a new
 * TelematicsManager in AccessorImpl. Each start or stop call first registers a one-shot receiver
 * for the recording-state action, then sends the command intent, then waits up to the shared
 * timeout. Registering first means a confirmation broadcast raised during onStartCommand is still
 * caught. A mutex makes start, stop and destroy run one at a time, and ServiceStateHolder keeps
 * the last state reported by the manager.
 */
package com.talvario.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talvario.sdk.internal.udd.dd.TelematicsManagerCoordinatorImpl
import com.talvario.sdk.tuple.StartStopTuple
import com.talvario.sdk.types.DriveStartStopMethod
import com.talvario.sdk.types.ServiceState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class TelematicsManagerAccessorFactory(private val context: Context) :
    TelematicsManagerCoordinatorImpl.TelematicsManagerAccessor.Factory {
    /**
     * Each call builds a new accessor around a new TelematicsManager, and all of them report to
     * the one ServiceStateHolder object.
     */
    override fun create(): TelematicsManagerCoordinatorImpl.TelematicsManagerAccessor {
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        return AccessorImpl(
            localBroadcastManager,
            TelematicsManager.create(context, ServiceStateHolder, true)
        )
    }

    class AccessorImpl(
        private val localBroadcastManager: LocalBroadcastManager,
        private val telematicsManager: TelematicsManager
    ) :
        TelematicsManagerCoordinatorImpl.TelematicsManagerAccessor {
        private companion object {
            private const val TAG = "TelematicsManagerAccessor"
            /**
             * Each start or stop wait has its own two-second limit, so a call can block for about
             * two seconds when no confirmation comes.
             */
            val timeout = 2.toDuration(DurationUnit.SECONDS)
        }

        /**
         * Holding this lock across the whole send-and-wait keeps a stop command and its wait from
         * interleaving with a start, or with shutdown.
         */
        private val mutex = Mutex()
        override suspend fun onDestroy() = mutex.withLock {
            telematicsManager.shutdown()
        }

        /**
         * Unlike stopTrip, this always sends the start command. A timeout is only logged and never
         * thrown, so callers cannot tell a confirmed start from an unconfirmed one.
         */
        override suspend fun startTrip(reason: String) = mutex.withLock {
            coroutineScope {
                // The receiver is registered here, before the intent is sent, so a broadcast fired
                // inside onStartCommand is not missed.
                val signal = localBroadcastManager
                    .nextBroadcast("com.talvario.action.RECORDING_STATE_CHANGE")
                val signalReceived = async {
                    signal.await()
                    CLog.i(TAG, "trip start signal received")
                }
                // The receiver is removed once the wait ends, by a broadcast, a timeout or
                // cancellation.
                signalReceived.invokeOnCompletion { signal.cancel() }
                Intent("com.talvario.action.START_STOP_CHANGE")
                    .apply {
                        // The extra is the automatic start tuple with its trigger replaced by the
                        // caller's reason.
                        putExtra("com.talvario.extra.START_STOP_CHANGE", StartStopTuple
                            .getStart(DriveStartStopMethod.AUTOMATIC)
                            .copy(
                                trigger = reason
                            )
                        )
                    }
                    .also {
                        CLog.i(TAG, "sending trip start to manager ${it.action} ${it.extras}")
                        telematicsManager.onStartCommand(it)
                    }

                CLog.i(TAG, "awaiting trip start from manager")
                // The async block returns Unit when the broadcast arrives, so a null here can only
                // mean the two seconds ran out.
                withTimeoutOrNull(timeout) {
                    signalReceived.await()
                }.let {
                    if (it == null) {
                        // coroutineScope waits for all of its children. Without this cancel, a
                        // timed-out call would hang until a broadcast arrived. Cancelling also
                        // fires the completion handler, which cancels the signal and removes the
                        // receiver.
                        signalReceived.cancel()
                        CLog.w(TAG, "awaiting trip start timed out")
                    } else {
                        CLog.i(TAG, "awaiting trip start completed")
                    }
                }
            }
        }

        override suspend fun stopTrip(reason: String) = mutex.withLock {
            CLog.i(TAG, "stopTrip started")
            // A stop is sent only while CmtService reports a drive. Otherwise no intent is sent
            // and no receiver is registered.
            if (CmtService.isInDrive()) {
                coroutineScope {
                    val signal =
                        localBroadcastManager.nextBroadcast("com.talvario.action.RECORDING_STATE_CHANGE")
                    val signalReceived = async {
                        signal.await()
                        CLog.i(TAG, "trip stop signal received")
                    }
                    signalReceived.invokeOnCompletion { signal.cancel() }

                    CLog.i(TAG, "sending trip stop command to manager")
                    Intent("com.talvario.action.START_STOP_CHANGE")
                        .apply {
                            putExtra("com.talvario.extra.START_STOP_CHANGE", StartStopTuple
                                .getStop(DriveStartStopMethod.AUTOMATIC)
                                .copy(
                                    trigger = reason
                                )
                            )
                        }.also(telematicsManager::onStartCommand)

                    CLog.i(TAG, "awaiting trip stop from manager")
                    withTimeoutOrNull(timeout) {
                        signalReceived.await()
                    }.let {
                        if (it == null) {
                            signalReceived.cancel()
                            CLog.w(TAG, "awaiting trip stop timed out")
                        } else {
                            CLog.i(TAG, "awaiting trip stop completed")
                        }
                    }
                }
            } else {
                CLog.i(TAG, "no trip in progress")
            }
            CLog.i(TAG, "stopTrip completed")
        }

        // Registers a receiver at once and completes with the first broadcast of the given action;
        // the receiver is removed when the result completes or is cancelled.
        private fun LocalBroadcastManager.nextBroadcast(action: String): CompletableDeferred<Intent> {
            val result = CompletableDeferred<Intent>()
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    // Null intents are skipped, and complete ignores every broadcast after the
                    // first.
                    if (intent != null) result.complete(intent)
                }
            }
            registerReceiver(receiver, IntentFilter(action))
            // The handler runs on completion or cancellation, so the receiver is removed in both
            // the confirmed case and the timed-out case.
            result.invokeOnCompletion { unregisterReceiver(receiver) }
            return result
        }

        // Emits every local broadcast with the given action until the collector stops.
        private fun LocalBroadcastManager.flowOf(action: String): Flow<Intent> = callbackFlow {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    if (intent != null) {
                        // trySend never blocks the receiver callback. When the flow's buffer is
                        // full, the intent is dropped rather than waited on.
                        trySend(intent)
                    }
                }
            }

            registerReceiver(receiver, IntentFilter(action))

            // awaitClose keeps the flow open until the collector stops, then removes the receiver.
            awaitClose { unregisterReceiver(receiver) }
        }
    }

    object ServiceStateHolder : TelematicsManager.ServiceStateListener {
        private var serviceState: ServiceState? = null
        /**
         * The last value always overwrites the previous one, including null.
         */
        override fun onServiceStateChanged(serviceState: ServiceState?) {
            this.serviceState = serviceState
        }

        /**
         * A null state, whether it was never reported or was reported as null, reads as
         * ON_DESTROY.
         */
        override fun getServiceState(): ServiceState = serviceState ?: ServiceState.ON_DESTROY
    }
}

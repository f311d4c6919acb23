/*
 * Turns activity recognition from Google Play services into cold Kotlin flows of detected
 * activities and activity transitions. Each flow registers a non-exported broadcast receiver for
 * an action built from this class's name. It then asks the ActivityRecognitionClient to deliver
 * results to a PendingIntent carrying that same action, and wraps each result with the current
 * boot count before sending it downstream. When collection stops, the receiver is unregistered and
 * the updates are removed. There are three channels (activity, activity tuple and transition
 * tuple), and each has its own action, filter and PendingIntent.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.GoogleActivityTransitionResult
import com.talvario.mobilesdk.drivedetector.internal.util.FLAG_MUTABLE_INTENT
import com.talvario.mobilesdk.drivedetector.internal.util.HandlerProvider
import com.talvario.mobilesdk.drivedetector.internal.util.logAndRethrowExceptions
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.logging.logIfFailed
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Each collection of a returned flow starts its own registration, and each cancellation undoes it.
 * Two concurrent collectors of the same channel share one PendingIntent, so stopping either one
 * removes updates for both.
 */
internal class GoogleActivityWrapper(
    internal val context: Context,
    internal val handlerProvider: HandlerProvider,
    internal val activityRecognitionClient: ActivityRecognitionClient,
    internal val timeProvider: TimeProvider
) : ActivityRecognitionWrapper {

    @get:JvmName("getLog")
    internal val log: Logger = logger("DD.GoogleActivityWrapper")

    /**
     * All three PendingIntents use request code 0. They still stay distinct because PendingIntent
     * identity compares the Intent action, and each action differs.
     */
    private val pendingIntentForActivity: PendingIntent =
        Intent(ACTIVITY_RECOGNITION_INTENT_ACTION).run {
            // Setting the package limits delivery to receivers inside this app.
            setPackage(context.packageName)

            PendingIntent.getBroadcast(context, 0, this, FLAG_MUTABLE_INTENT)
        }

    /**
     * FLAG_UPDATE_CURRENT makes an already existing matching PendingIntent take this Intent's
     * extras instead of keeping the old ones.
     */
    private val pendingIntentForActivityTuple: PendingIntent =
        Intent(ACTIVITY_RECOGNITION_TUPLE_INTENT_ACTION).run {
            setPackage(context.packageName)

            PendingIntent.getBroadcast(
                context,
                0,
                this,
                PendingIntent.FLAG_UPDATE_CURRENT or FLAG_MUTABLE_INTENT,
            )
        }

    private val pendingIntentForActivityTransitionTuple: PendingIntent =
        Intent(ACTIVITY_TRANSITION_TUPLE_INTENT_ACTION).run {
            setPackage(context.packageName)

            PendingIntent.getBroadcast(
                context,
                0,
                this,
                PendingIntent.FLAG_UPDATE_CURRENT or FLAG_MUTABLE_INTENT,
            )
        }

    /**
     * Builds enter and exit transitions for each activity type, in activity-major order. With
     * bicycle detection on, this gives four: vehicle enter, vehicle exit, bicycle enter, bicycle
     * exit. With it off, only the vehicle enter and exit pair is returned.
     */
    private fun getActivityTransitions(isBicycleDetectionEnabled: Boolean): List<ActivityTransition> {
        val activityTypes = if (isBicycleDetectionEnabled) {
            listOf(DetectedActivity.IN_VEHICLE, DetectedActivity.ON_BICYCLE)
        } else {
            listOf(DetectedActivity.IN_VEHICLE)
        }

        val transitionTypes = listOf(
            ActivityTransition.ACTIVITY_TRANSITION_ENTER,
            ActivityTransition.ACTIVITY_TRANSITION_EXIT,
        )

        return activityTypes.flatMap { activityType ->
            transitionTypes.map { transitionType ->
                ActivityTransition.Builder()
                    .setActivityType(activityType)
                    .setActivityTransition(transitionType)
                    .build()
            }
        }
    }

    /**
     * Shared by the plain and tuple activity flows, which differ only in filter and PendingIntent.
     * The frequency is passed straight to requestActivityUpdates as the detection interval in
     * milliseconds.
     */
    @SuppressLint("MissingPermission")
    private fun getActivityUpdatesCallbackFlow(
        frequency: Long,
        intentFilter: IntentFilter,
        pendingIntent: PendingIntent,
    ) = callbackFlow {
        // Ignores a null intent, and any intent from which no ActivityRecognitionResult can be
        // extracted.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    // The boot count is read when the broadcast arrives, so each result records
                    // the boot it was received in.
                    ActivityRecognitionResult.extractResult(it)?.let { result ->
                        val androidActivityRecognitionResult = AndroidActivityRecognitionResult(
                            result,
                            timeProvider.bootCount()
                        )

                        // trySend does not suspend. If the channel buffer is full or already
                        // closed, the result is dropped and only logged.
                        trySend(androidActivityRecognitionResult).logIfFailed(log, "getActivityUpdatesCallbackFlow")
                    }
                }
            }
        }

        // The receiver is registered before updates are requested, so no early broadcast arrives
        // before it exists. onReceive runs on the provided handler, and other apps cannot deliver
        // to this receiver.
        ContextCompat.registerReceiver(
            context,
            receiver,
            intentFilter,
            null,
            handlerProvider.activityUpdateHandler(),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )

        // Only cancellation and failure of the returned Task are handled. Success is not observed,
        // and the flow simply waits for broadcasts.
        activityRecognitionClient
            .requestActivityUpdates(frequency, pendingIntent)
            .addOnCanceledListener {
                log.d("Requesting activity updates cancelled")

                // Closing with a cause ends collection with that exception, which
                // logAndRethrowExceptions then logs and rethrows to the collector.
                close(
                    CancellationException("Requesting activity updates cancelled")
                )
            }
            .addOnFailureListener { exception ->
                log.e("Requesting activity updates failed", throwable = exception)

                close(exception)
            }

        // awaitClose keeps the producer alive until the collector cancels or close is called. A
        // failure to remove updates is only logged, and the flow still completes.
        awaitClose {
            context.unregisterReceiver(receiver)

            activityRecognitionClient
                .removeActivityUpdates(pendingIntent)
                .addOnFailureListener { exception ->
                    log.w("Removing activity updates failed", throwable = exception)
                }
        }
    }

    /**
     * Same register, request, await pattern as the activity flows, but with a transition request.
     * recordBicycleTrips decides whether bicycle transitions are included.
     */
    @SuppressLint("MissingPermission")
    override fun observeActivityTransitionUpdatesForTuple(recordBicycleTrips: Boolean) =
        callbackFlow {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent?.let {
                        // Broadcasts without a transition result are skipped.
                        ActivityTransitionResult.extractResult(it)?.let { result ->
                            val androidActivityTransitionResult =
                                GoogleActivityTransitionResult(
                                    result,
                                    timeProvider.bootCount(),
                                )

                            trySend(androidActivityTransitionResult).logIfFailed(log, "observeActivityTransitionUpdatesForTuple")
                        }
                    }
                }
            }

            // Registered on the same handler as the activity flows, before the transition request
            // is sent.
            ContextCompat.registerReceiver(
                context,
                receiver,
                intentFilterForActivityTransitionTuple,
                null,
                handlerProvider.activityUpdateHandler(),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )

            // Built fresh on each collection, so a later collection can use a different bicycle
            // setting.
            val request =
                ActivityTransitionRequest(
                    getActivityTransitions(recordBicycleTrips),
                )

            activityRecognitionClient
                .requestActivityTransitionUpdates(
                    request,
                    pendingIntentForActivityTransitionTuple,
                )
                .addOnCanceledListener {
                    log.d("Requesting activity transition updates cancelled")

                    close(
                        CancellationException("Requesting activity transition updates cancelled")
                    )
                }
                .addOnFailureListener { exception ->
                    log.e("Requesting activity transition updates failed", throwable = exception)

                    close(exception)
                }

            // Unregisters first, so no further broadcasts reach a closed channel while removal is
            // pending.
            awaitClose {
                context.unregisterReceiver(receiver)

                activityRecognitionClient
                    .removeActivityTransitionUpdates(pendingIntentForActivityTransitionTuple)
                    .addOnFailureListener { exception ->
                        log.w("Removing activity transition updates failed", throwable = exception)
                    }
            }
        }.logAndRethrowExceptions(log, "Failed to request activity transition data")

    /**
     * Uses its own action and PendingIntent, so removing these updates leaves the tuple channel's
     * registration untouched.
     */
    override fun observeActivityUpdates(detectionIntervalMillis: Long) =
        getActivityUpdatesCallbackFlow(
            detectionIntervalMillis,
            intentFilterForActivity,
            pendingIntentForActivity,
        ).logAndRethrowExceptions(log, "Failed to request activity data")

    /**
     * Same interval semantics as observeActivityUpdates, delivered through the separate tuple
     * action and PendingIntent.
     */
    override fun observeActivityUpdatesForTuple(detectionIntervalMillis: Long) =
        getActivityUpdatesCallbackFlow(
            detectionIntervalMillis,
            intentFilterForActivityTuple,
            pendingIntentForActivityTuple,
        ).logAndRethrowExceptions(log, "Failed to request activity tuple data")

    /**
     * Actions are prefixed with this class's canonical name, which keeps them distinct from other
     * broadcasts in the app. Each IntentFilter is created once and reused by every collection.
     */
    companion object {
        private val ACTIVITY_RECOGNITION_INTENT_ACTION =
            "${GoogleActivityWrapper::class.java.canonicalName}" +
                ".internal.android.intent.action.ACTIVITY_UPDATE"

        private val intentFilterForActivity = IntentFilter(ACTIVITY_RECOGNITION_INTENT_ACTION)

        private val ACTIVITY_RECOGNITION_TUPLE_INTENT_ACTION =
            "${GoogleActivityWrapper::class.java.canonicalName}" +
                ".internal.android.intent.action.UA_UPDATE_TUPLE"

        private val intentFilterForActivityTuple =
            IntentFilter(ACTIVITY_RECOGNITION_TUPLE_INTENT_ACTION)

        private val ACTIVITY_TRANSITION_TUPLE_INTENT_ACTION =
            "${GoogleActivityWrapper::class.java.canonicalName}" +
                ".internal.android.intent.action.UA_TRANSITION_TUPLE"

        private val intentFilterForActivityTransitionTuple =
            IntentFilter(ACTIVITY_TRANSITION_TUPLE_INTENT_ACTION)
    }
}

/*
 * Registers for activity-transition updates through Play services, keeps them registered while the
 * coroutine stays suspended, and removes them when it ends. refresh runs WakeupMonitorLambda on
 * the background dispatcher. The companion's wakeupWithRetry wraps wakeup in a flow that is
 * retried by the configured policy. wakeup hands the permission to permissionWatcher, requests
 * updates, suspends until cancelled, and removes the updates in its finally. Both the request and
 * the removal use one lazily built PendingIntent.
 */
package app.sensor

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import app.events.EventFlowProvider
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffRetry
import com.dratetec.mobilesdk.sensorengine.internal.WakeupMonitorLambda
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.tasks.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class ActivityTransitionWakeup(
    val context: Context,
    val permissionWatcher: ListRemover,
    val activityRecognitionClient: ActivityRecognitionClient,
    val dispatcherProvider: HandlerDispatcherProvider,
    val sdkConfiguration: EventFlowProvider,
    val recordingManager: RecordingManager,
    val retryConfiguration: IntValueHolder,
    val buildMaster: BuildInfo,
) : Refreshable2 {
    /**
     * Built once, on first use, so that removeActivityTransitionUpdates gets the same
     * PendingIntent that requestActivityTransitionUpdates registered.
     */
    private val pendingIntent: PendingIntent by lazy {
        PendingIntentInitializer(context).init()
    }

    override suspend fun refresh() {
        withContext(dispatcherProvider.backgroundDispatcher, WakeupMonitorLambda(this))
    }

    suspend fun requestTransitionUpdates() {
        try {
            val request: ActivityTransitionRequest = createTransitionRequest()
            val task =
                activityRecognitionClient.requestActivityTransitionUpdates(request, pendingIntent)
            // await suspends until the task finishes and throws the task's exception if it failed,
            // so the success log runs only after registration succeeds.
            task.await()
            Logger.debug(javaClass.simpleName, "requested activity updates", emptyMap(), null)
        } catch (ex: CancellationException) {
            Logger.debug(
                javaClass.simpleName,
                "Wakeup activity manager request updates cancelled",
                emptyMap(),
                null
            )
            throw ex
        } catch (t: Throwable) {
            Logger.error(
                javaClass.simpleName,
                "Requesting activity transition updates failed",
                emptyMap(),
                t
            )
            throw t
        }
    }

    suspend fun removeTransitionUpdates() {
        try {
            // Called from wakeup's finally, including when no updates were requested.
            val task = activityRecognitionClient.removeActivityTransitionUpdates(pendingIntent)
            task.await()
            Logger.debug(javaClass.simpleName, "removed activity updates", emptyMap(), null)
        } catch (ex: CancellationException) {
            Logger.debug(
                javaClass.simpleName,
                "Wakeup activity manager remove updates cancelled",
                emptyMap(),
                null
            )
            throw ex
        } catch (t: Throwable) {
            Logger.error(
                javaClass.simpleName,
                "Removing activity transition updates failed",
                emptyMap(),
                t
            )
            throw t
        }
    }

    suspend fun awaitActivityPermission() {
        try {
            // If isTablet is true, the platform permission is used; otherwise the Play services
            // permission string is used.
            val permission = if (buildMaster.isTablet()) {
                Manifest.permission.ACTIVITY_RECOGNITION
            } else {
                "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
            }
            // The success log runs only after removeAll returns; anything removeAll throws goes to
            // the catches below.
            permissionWatcher.removeAll(listOf(permission))
            Logger.debug(javaClass.simpleName, "got permission", emptyMap(), null)
        } catch (ex: CancellationException) {
            Logger.debug(
                javaClass.simpleName,
                "Wakeup activity manager wait for permission cancelled",
                emptyMap(),
                null
            )
            throw ex
        } catch (t: Throwable) {
            Logger.error(javaClass.simpleName, "Failed waiting for permission", emptyMap(), t)
            throw t
        }
    }

    companion object Factory {
        // Enter and exit transitions for driving and cycling.
        fun createTransitionRequest(): ActivityTransitionRequest {
            val activityTypes: List<Int> = arrayOf(DetectedActivity.IN_VEHICLE, DetectedActivity.ON_BICYCLE).toList()
            val transitionTypes: List<Int> = arrayOf(ActivityTransition.ACTIVITY_TRANSITION_ENTER, ActivityTransition.ACTIVITY_TRANSITION_EXIT).toList()
            val transitions: MutableList<ActivityTransition> = ArrayList()
            // The nested loops build 2 × 2 = 4 transitions, in this order: IN_VEHICLE enter,
            // IN_VEHICLE exit, ON_BICYCLE enter, ON_BICYCLE exit.
            activityTypes.forEach { activityType ->
                transitionTypes.forEach { transitionType ->
                    transitions += ActivityTransition.Builder()
                        .setActivityType(activityType)
                        .setActivityTransition(transitionType)
                        .build()
                }
            }
            return ActivityTransitionRequest(transitions.toList())
        }

        suspend fun wakeup(instance: ActivityTransitionWakeup, updates: Boolean) {
            // This call is outside the try, so if the permission step throws, the finally does not
            // run and removal is skipped.
            instance.awaitActivityPermission()
            try {
                Logger.debug(instance.javaClass.simpleName, "running", emptyMap(), null)
                // If updates is false, nothing is requested and the finally removes updates at
                // once. If it is true, awaitCancellation never returns normally, so the function
                // exits only through cancellation or a failed request.
                if (updates) {
                    instance.requestTransitionUpdates()
                    awaitCancellation()
                }
            } finally {
                // Runs on cancellation, after a failed request, and on the false path; if removal
                // fails, that exception is rethrown from here.
                instance.removeTransitionUpdates()
                Logger.debug(instance.javaClass.simpleName, "running done", emptyMap(), null)
            }
        }

        // Cancellation and final failure are logged, not rethrown.
        suspend fun wakeupWithRetry(instance: ActivityTransitionWakeup, enabled: Boolean) {
            try {
                // Any other type of configured value throws ClassCastException, which the
                // Throwable catch logs as giving up.
                val retry = instance.retryConfiguration.value as ExponentialBackoffRetry
                // Each retry collects the flow again, so wakeup restarts from the permission step.
                // collect returns once wakeup returns normally, as on the false path. The last
                // exception escapes once the policy stops retrying.
                flow<Unit> { wakeup(instance, enabled) }.retryWhen(retry).collect()
            } catch (e: CancellationException) {
                Logger.debug(
                    instance.javaClass.simpleName,
                    "Wakeup activity manager retry cancelled",
                    emptyMap(),
                    null
                )
            } catch (t: Throwable) {
                Logger.warn(
                    instance.javaClass.simpleName,
                    "Wakeup activity manager gave up",
                    emptyMap(),
                    t
                )
            }
        }
    }
}

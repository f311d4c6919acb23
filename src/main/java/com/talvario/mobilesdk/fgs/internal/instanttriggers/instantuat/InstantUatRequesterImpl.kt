/*
 * Registers and removes activity-transition updates with the Play services activity recognition
 * client, delivered through a pending intent built by InstantTriggerBroadcastReceiver. Each public
 * method first checks the activity recognition permission and returns without calling the client
 * when it is missing. Otherwise it runs the matching private helper, awaits the returned task, and
 * logs rather than rethrows any failure. Registering and removing both use the same lazily created
 * pending intent.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat

import android.annotation.SuppressLint
import android.content.Context
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker
import com.talvario.mobilesdk.fgs.internal.instanttriggers.InstantTriggerBroadcastReceiver
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import kotlinx.coroutines.tasks.await

internal class InstantUatRequesterImpl(
    private val context: Context,
    private val buildVersion: BuildVersion,
    private val activityRecognitionClient: ActivityRecognitionClient,
    private val permissionChecker: PermissionChecker

) : InstantUatRequester {

    private val log = logger("FGS.InstantUatRequester")

    /**
     * Built on first use and then reused, so cancelling passes the same pending intent that the
     * request registered.
     */
    private val pendingIntent by lazy {
        InstantTriggerBroadcastReceiver.getPendingIntent(context)
    }

    /**
     * Lint's permission check is suppressed here because both public callers check permission
     * through haveRequiredPermission before calling this.
     */
    @SuppressLint("MissingPermission")
    private suspend fun doCancelInstantUat() {
        val task = activityRecognitionClient.removeActivityTransitionUpdates(pendingIntent)
        task.await()
    }

    @SuppressLint("MissingPermission")
    private suspend fun doRequestInstantUat() {
        val activityTypes = intArrayOf(
            DetectedActivity.IN_VEHICLE,
            DetectedActivity.ON_BICYCLE,
            DetectedActivity.STILL,
            DetectedActivity.WALKING,
            DetectedActivity.RUNNING
        )
        val transitionTypes = intArrayOf(
            ActivityTransition.ACTIVITY_TRANSITION_ENTER,
            ActivityTransition.ACTIVITY_TRANSITION_EXIT
        )
        // Each activity type is paired with both enter and exit, so the request holds 5 × 2 = 10
        // transitions, ordered IN_VEHICLE enter, IN_VEHICLE exit, ON_BICYCLE enter, and so on.
        val transitions = buildList {
            for (activityType in activityTypes) {
                for (transitionType in transitionTypes) {
                    val transition = ActivityTransition.Builder()
                        .setActivityType(activityType)
                        .setActivityTransition(transitionType)
                        .build()
                    add(transition)
                }
            }
        }
        val request = ActivityTransitionRequest(transitions)
        // await suspends until the task completes and throws if it fails; requestInstantUat
        // catches and logs that failure.
        activityRecognitionClient.requestActivityTransitionUpdates(request, pendingIntent).await()
    }

    @SuppressLint("InlinedApi")
    private fun haveRequiredPermission(): Boolean {
        // Android 10 (API 29) and newer check the platform runtime permission, and older versions
        // check the Play services permission string instead.
        val permission = if (buildVersion.isAndroid29OrNewer()) {
            android.Manifest.permission.ACTIVITY_RECOGNITION
        } else {
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        }

        return permissionChecker.hasPermission(permission)
    }

    override suspend fun requestInstantUat() {
        if (!haveRequiredPermission()) {
            log.w("No permission for instant Uat")
            return
        }
        try {
            log.i("Requesting instant Uat")
            doRequestInstantUat()
            log.d("Requested instant Uat")
        } catch (t: Throwable) {
            log.e("Requesting instant Uat failed", throwable = t)
        }
    }

    override suspend fun cancelInstantUat() {
        // When the permission is missing, cancelling returns silently, whereas requesting logs a
        // warning first.
        if (!haveRequiredPermission()) {
            return
        }
        try {
            log.i("Cancelling instant Uat")
            doCancelInstantUat()
            log.d("Cancelled instant Uat")
        } catch (t: Throwable) {
            log.e("Cancelling instant Uat failed", throwable = t)
        }
    }
}

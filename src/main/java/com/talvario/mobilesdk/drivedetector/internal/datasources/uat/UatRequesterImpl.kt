/*
 * Registers and removes activity-transition updates with Play services, delivered through
 * UatBroadcastReceiver's PendingIntent. requestUat and unrequestUat both check the
 * version-dependent recognition permission first, then await the Play services Task, and log
 * failures instead of throwing them.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context

import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity

import kotlinx.coroutines.tasks.await

internal class UatRequesterImpl(
    context: Context,
    private val activityRecognitionClient: ActivityRecognitionClient,
    private val buildVersion: BuildVersion,
    private val permissionChecker: PermissionChecker,
) : UatRequester {

    private val log = logger("DD.UatRequester")
    /**
     * Created on first use and shared by request and removal, so removeActivityTransitionUpdates
     * targets the same intent that was registered.
     */
    private val pendingIntent: PendingIntent by lazy {
        UatBroadcastReceiver.getPendingIntent(context)
    }

    @SuppressLint("MissingPermission")
    private suspend fun doRequestUat() {
        // Two activity types times two transition types gives four ActivityTransition entries in
        // the request.
        val activityTypes = intArrayOf(
            DetectedActivity.IN_VEHICLE,
            DetectedActivity.ON_BICYCLE,
        )
        val transitionTypes = intArrayOf(
            ActivityTransition.ACTIVITY_TRANSITION_ENTER,
            ActivityTransition.ACTIVITY_TRANSITION_EXIT
        )

        // Enter and exit transitions for every activity type
        val transitions = buildList {
            for (activityType in activityTypes) {
                for (transitionType in transitionTypes) {
                    add(
                        ActivityTransition.Builder()
                            .setActivityType(activityType)
                            .setActivityTransition(transitionType)
                            .build()
                    )
                }
            }
        }

        val request = ActivityTransitionRequest(transitions)

        // await suspends until the Task completes; a failed Task throws here and is caught in
        // requestUat.
        activityRecognitionClient.requestActivityTransitionUpdates(request, pendingIntent).await()
    }

    @SuppressLint("MissingPermission")
    private suspend fun doUnrequestUat() {
        // Throws on a failed Task, which unrequestUat catches and logs.
        activityRecognitionClient.removeActivityTransitionUpdates(pendingIntent).await()
    }

    private fun haveRequiredPermission(): Boolean {
        // Android 10+ uses the platform permission, older versions the Play services one
        val permissionName = if (buildVersion.isAndroid29OrNewer()) {
            "android.permission.ACTIVITY_RECOGNITION"
        } else {
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        }
        return permissionChecker.hasPermission(permissionName)
    }

    override suspend fun requestUat() {
        // Without permission nothing is registered; only a warning is logged and the call returns
        // normally.
        if (!haveRequiredPermission()) {
            log.w("No permission for Uat")
            return
        }

        try {
            log.i("Requesting Uat")
            doRequestUat()
            log.d("Requested Uat")
        } catch (t: Throwable) {
            log.e("Failed requesting Uat", throwable = t)
        }
    }

    override suspend fun unrequestUat() {
        // Returns silently without permission, so no removal is attempted.
        if (!haveRequiredPermission()) {
            return
        }

        try {
            log.i("Cancelling Uat")
            doUnrequestUat()
            log.d("Cancelled Uat")
        } catch (t: Throwable) {
            // Removal failures are logged and swallowed, so callers never see an exception.
            log.e("Failed to cancel Uat", throwable = t)
        }
    }
}

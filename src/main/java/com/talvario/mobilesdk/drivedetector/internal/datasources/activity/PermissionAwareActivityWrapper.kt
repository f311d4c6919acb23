/*
 * Gates each activity stream from the delegate behind the activity recognition permission. Each
 * observe method returns the delegate's flow with an onStart hook that suspends in
 * permissionWatcher.waitForPermission. Because onStart runs before the upstream is collected, the
 * delegate is subscribed only after that call returns, and every new collector waits again.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity

import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.OsActivityTransitionResult
import android.Manifest
import com.talvario.mobilesdk.drivedetector.internal.permission.PermissionWatcher
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * An ActivityRecognitionWrapper decorator that waits until the
 * activity recognition permission is granted before collecting from the delegate.
 */
internal class PermissionAwareActivityWrapper constructor(
        @ActivityModule.RetryingWrapper private val delegate: ActivityRecognitionWrapper,
        private val buildVersion: BuildVersion,
        private val permissionWatcher: PermissionWatcher) : ActivityRecognitionWrapper {

    /**
     * The sampling interval goes to the delegate unchanged, so the permission wait is all this
     * wrapper adds.
     */
    override fun observeActivityUpdates(samplingInterval: Long): Flow<OsActivityRecognitionResult> {
        return delegate.observeActivityUpdates(samplingInterval)
                .onStart { permissionWatcher.waitForPermission(getActivityPermission()) }
    }

    override fun observeActivityUpdatesForTuple(samplingInterval: Long): Flow<OsActivityRecognitionResult> {
        return delegate.observeActivityUpdatesForTuple(samplingInterval)
                .onStart { permissionWatcher.waitForPermission(getActivityPermission()) }
    }

    override fun observeActivityTransitionUpdatesForTuple(defaultStoppedEnabled: Boolean): Flow<OsActivityTransitionResult> {
        return delegate.observeActivityTransitionUpdatesForTuple(defaultStoppedEnabled)
                .onStart { permissionWatcher.waitForPermission(getActivityPermission()) }
    }

    private fun getActivityPermission(): List<String> {
        // API 29 and newer use the platform runtime permission, and older versions check the Play
        // services permission string instead, so the list always holds exactly one entry.
        return listOf(if (buildVersion.isAndroid29OrNewer) Manifest.permission.ACTIVITY_RECOGNITION else "com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    }
}

/*
 * Runs the permission-check stage in the calling scope, then hands off to the detecting stage once
 * waitForPermissions returns.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck.PermissionCheckStageComponent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runPermissionCheckStage(
    bootstrapper: BootstrapperImpl,
    componentFactory: PermissionCheckStageComponent.Factory
) {
    // The stage's component is built from this scope.
    val component = componentFactory.make(this)
    val stage = component.stage()
    try { stage.waitForPermissions() } catch (t: Throwable) {
        // Cancellation is rethrown without a log entry. Any other error is logged and then
        // rethrown, so the detecting stage is never started.
        if (t !is CancellationException) {
            bootstrapper.log.e("Unhandled error", throwable = t)
        }
        throw t
    }
    bootstrapper.runDetectingStageWithRestarts(component.nextStageFactory(), component.cmtDriveDetectorSdkConfiguration())
}

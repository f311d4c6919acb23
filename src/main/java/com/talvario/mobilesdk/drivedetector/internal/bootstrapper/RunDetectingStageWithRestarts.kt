package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageComponent
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Starts and runs the detecting stage.
 *
 * When some component requests a restart of the whole detection, the running stage is cancelled
 * and this function returns.
 *
 * @see [BootstrapperImpl.runDetectingStage]
 */
internal suspend fun CoroutineScope.runDetectingStageWithRestarts(
    bootstrapperImpl: BootstrapperImpl,
    restartRequest: Channel<Unit>,
    componentFactory: DetectingStageComponent.Factory,
    cmtDriveDetectorSdkConfiguration: CmtDriveDetectorSdkConfiguration
) {
    // Run the stage in the background until a restart is requested
    val runningStage = launch {
        // Child of the receiver scope, so components inside the stage can use restartRequest to
        // ask for a restart.
        bootstrapperImpl.runningStage(componentFactory, restartRequest, cmtDriveDetectorSdkConfiguration)
    }
    // Consumes exactly one restart request per call.
    restartRequest.receive()
    // cancel does not wait, so the stage may still be unwinding when this returns.
    runningStage.cancel(null)
}

/*
 * Runs the detecting stage with only the first value of the configuration's effective-config flow.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageComponent
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first

internal suspend fun BootstrapperImpl.runningStage(
    componentFactory: DetectingStageComponent.Factory,
    restartRequest: Channel<Unit>,
    configuration: CmtDriveDetectorSdkConfiguration,
) = runDetectingStage(componentFactory, restartRequest, configuration.effectiveConfig.first())

/*
 * Builds the battery check stage from its component, runs the stage beside the flow collection,
 * and advances to the permission check on each true battery-ok value.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews.BadNews
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck.BatteryCheckStageComponent
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun BootstrapperImpl.runBatteryCheckStageBody(
    scope: CoroutineScope,
    componentFactory: BatteryCheckStageComponent.Factory,
    configuration: CmtDriveDetectorConfiguration,
) {
    val component = componentFactory.make(
        scope,
        configuration,
    )

    val stage = component.stage()

    // Launched instead of awaited, so collection below starts at once, and the stage's errors are
    // logged there instead of failing scope.
    scope.launch { runBatteryCheckStageLogging(stage) }

    // collectLatest cancels a handler still suspended in the permission stage when a newer battery
    // value arrives.
    stage.batteryOk
        .reportingBadNews(BadNews.LowBattery)
        .collectLatest { ok -> onBatteryOkChanged(ok = ok, component = component) }
}

/*
 * Handles one battery status value: false does nothing, and true starts the permission check stage
 * built by the component's next-stage factory.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck.BatteryCheckStageComponent

internal suspend fun BootstrapperImpl.onBatteryOkChanged(
    ok: Boolean,
    component: BatteryCheckStageComponent,
) {
    if (!ok) return

    runPermissionCheckStage(
        component.nextStageFactory(),
    )
}

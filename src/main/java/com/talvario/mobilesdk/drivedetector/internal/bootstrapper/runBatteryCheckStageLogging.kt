/*
 * Runs the battery check stage and catches every Throwable so none escapes to the caller. Only
 * errors that are not CancellationException are logged.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck.BatteryCheckStage
import java.util.concurrent.CancellationException

internal suspend fun BootstrapperImpl.runBatteryCheckStageLogging(
    stage: BatteryCheckStage,
) {
    try {
        stage.run()
    } catch (@Suppress("TooGenericExceptionCaught") ex: Throwable) {
        if (ex !is CancellationException) {
            log.e("Suppressed error", throwable = ex)
        }
    }
}

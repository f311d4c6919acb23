/*
 * Exposes the battery observer's battery-ok flow as this stage's own. When run, it starts the
 * app-state diagnostics reporter and the configuration reporter side by side.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck

import com.talvario.mobilesdk.drivedetector.internal.appstate.AppStateDiagnosticsReporter
import com.talvario.mobilesdk.drivedetector.internal.battery.BatteryObserver
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationReporter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class BatteryCheckStageImpl(
    private val batteryObserver: BatteryObserver,
    private val appStateDiagnosticsReporter: AppStateDiagnosticsReporter,
    private val configurationReporter: ConfigurationReporter,
) : BatteryCheckStage {

    /**
     * Read once at construction, so this property keeps the flow the observer held at that moment.
     */
    override val batteryOk: Flow<Boolean> = batteryObserver.batteryOk

    override suspend fun run() {
        // run suspends until both launched reporters finish. If either one fails, the other is
        // cancelled and the error reaches the caller.
        coroutineScope {
            launch { appStateDiagnosticsReporter.run() }
            launch { configurationReporter.run() }
        }
    }
}

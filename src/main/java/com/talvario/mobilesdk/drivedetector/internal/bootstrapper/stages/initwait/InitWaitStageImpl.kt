/*
 * Runs the init-wait stage's lifecycle by toggling Android components and recording diagnostics.
 * initialize switches on the SDK package's components and records an event. run then keeps the
 * Bluetooth broadcast receiver's enabled state in step with the effective configuration.
 * deinitialize notifies the dirty-geofence tracker, switches the package's components off and
 * records an event. Both lifecycle calls stamp an InitActionDiagnosticEvent with the current
 * system time.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait

import com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth.BluetoothBroadcastReceiver
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.InitActionDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker
import com.talvario.mobilesdk.drivedetector.internal.util.getGlobalAggregateCarConnectionMonitorConfig
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration
import com.talvario.mobilesdk.drivedetector.util.tminternal.componentenabler.ComponentEnabler
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider

/**
 * InitWaitStage implementation
 */
class InitWaitStageImpl(
    private val diagnosticEventSink: DiagnosticEventSink,
    private val componentEnabler: ComponentEnabler,
    private val timeProvider: TimeProvider,
    private val dirtyGeofenceTracker: DirtyGeofenceTracker
) : InitWaitStage {

    override suspend fun initialize(configuration: CmtDriveDetectorConfiguration) {
        log.i("initialize", mapOf("configuration" to configuration.toString()))
        // BluetoothBroadcastReceiver is passed in the list argument here, while run sets that
        // receiver's state on its own from configuration.
        componentEnabler.enableComponents(
            "com.talvario.mobilesdk.drivedetector",
            true,
            listOf(BluetoothBroadcastReceiver::class.java)
        )
        pushDiagnosticEvent("initialize")
    }

    /**
     * Suspends for as long as the effective config flow is being collected, so this returns only
     * when that flow completes or the calling coroutine is cancelled.
     */
    override suspend fun run(configuration: CmtDriveDetectorConfiguration) {
        enableDynamicComponents(configuration)
    }

    override suspend fun deinitialize() {
        log.i("deinitialize")
        // The geofence tracker is notified before components are switched off, and the
        // deinitialize event is pushed last, after the disable call has finished.
        dirtyGeofenceTracker.onDeinitialized()
        componentEnabler.enableComponents("com.talvario.mobilesdk.drivedetector", false, emptyList())
        pushDiagnosticEvent("deinitialize")
    }

    private suspend fun enableDynamicComponents(configuration: CmtDriveDetectorConfiguration) {
        // Each emitted config applies its flag again: a config with bluetoothMonitorConfig.enabled
        // set to false disables the receiver even if an earlier one enabled it.
        configuration.sdkConfiguration.effectiveConfig.collect { config ->
            val bluetoothEnabled: Boolean = config.getGlobalAggregateCarConnectionMonitorConfig()
                .bluetoothMonitorConfig.enabled
            log.d(
                "Enabling dynamic components",
                mapOf("bluetooth" to bluetoothEnabled.toString())
            )

            componentEnabler.enableComponent(
                BluetoothBroadcastReceiver::class.java.name,
                bluetoothEnabled
            )
        }
    }

    // region diagnostics

    private suspend fun pushDiagnosticEvent(action: String) {
        // The timestamp is read when the event is built, after the component calls have returned,
        // not when the lifecycle call started.
        val initAction = InitActionDiagnosticEvent(
            timeProvider.systemMillis(),
            action
        )
        diagnosticEventSink.pushEvent(initAction)
    }

    // endregion

    // region private

    private val log: Logger = logger("DD.InitWaitStage")

    // endregion
}

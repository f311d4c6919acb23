/*
 * Suspends a bootstrap stage until no observed permission is missing, and pushes each permission
 * snapshot to the diagnostic sink while it waits.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters.toDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.permission.PermissionObserver
import com.talvario.mobilesdk.drivedetector.internal.permission.missing
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class PermissionCheckStageImpl(
    private val permissionObserver: PermissionObserver,
    private val diagnosticEventSink: DiagnosticEventSink,
    private val timeProvider: TimeProvider
) : PermissionCheckStage {

    override suspend fun waitForPermissions() {
        // onEach runs before first tests a list, so every emission is pushed to the sink,
        // including the one that ends the wait. first stops collecting once a list has no missing
        // entries, and an empty list passes at once. If the flow completes without such a list,
        // first throws NoSuchElementException.
        permissionObserver.observePermissions()
            .onEach { permissionsStatusList ->
                val sampledEvent = permissionsStatusList.toDiagnosticEvent(timeProvider.systemMillis())
                diagnosticEventSink.pushEvent(sampledEvent)
            }
            .first { permissionsStatusList ->
                permissionsStatusList.none { it.missing }
            }
    }
}

package com.talvario.mobilesdk.drivedetector.internal.geofence

import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink
import com.talvario.mobilesdk.drivedetector.internal.geofence.repository.GeofenceRepository
import kotlinx.coroutines.flow.collectLatest

internal class GeofenceDebuggerImpl(
    private val geofenceRepository: GeofenceRepository,
    private val debugInfoSink: DebugInfoSink,
) : GeofenceDebugger {
    // Publishes the radius of the current user geofence ("null" when there is none) as debug state.
    override suspend fun run() {
        // Runs until cancelled. A newer geofence cancels an addState still suspended, so the
        // latest radius is what gets published.
        geofenceRepository.get(GeofenceType.User).collectLatest { geofence ->
            debugInfoSink.addState(
                mapOf("UserGeofenceRadius" to geofence?.radius.toString()),
            )
        }
    }
}

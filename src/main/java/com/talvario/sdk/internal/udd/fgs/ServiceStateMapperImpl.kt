/*
 * Adapts the drive detector's state flow into ServiceState values, emitting one mapped value for
 * each detector state.
 */
package com.talvario.sdk.internal.udd.fgs

import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import com.talvario.sdk.types.ServiceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ServiceStateMapperImpl(private val driveDetector: DriveDetector) : ServiceStateMapper {
    override fun getServiceState(): Flow<ServiceState> = driveDetector.state.map {
        it.toServiceState()
    }

    /**
     * Each listed On state maps to its own value, for example Movement gives ACTIVE_SEARCHING. Any
     * other state, inside On or not, is reported as SUSPENDED.
     */
    internal fun DriveDetector.State.toServiceState(): ServiceState =
        when (this) {
            is DriveDetector.State.On.Driving -> ServiceState.ACTIVE_RECORDING
            is DriveDetector.State.On.Suspended -> ServiceState.SUSPENDED
            is DriveDetector.State.On.NotDriving -> ServiceState.ACTIVE_IDLE
            is DriveDetector.State.On.Movement -> ServiceState.ACTIVE_SEARCHING
            else -> ServiceState.SUSPENDED
        }
}

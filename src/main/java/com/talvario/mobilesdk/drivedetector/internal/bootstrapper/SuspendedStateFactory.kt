/*
 * Wraps the Suspended state constructor as a stateless (String) -> Suspended function object that
 * hands the trip id straight to the new state.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector

private object SuspendedStateFactory : (String) -> DriveDetector.State.On.Suspended {
    override fun invoke(
        tripId: String,
    ): DriveDetector.State.On.Suspended {
        return DriveDetector.State.On.Suspended(tripId)
    }
}

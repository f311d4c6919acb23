/*
 * Wraps the Movement state constructor as a stateless (String) -> Movement function object; each
 * call builds a state for the trip id.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector

private object MovementStateFactory : (String) -> DriveDetector.State.On.Movement {
    override fun invoke(
        tripId: String,
    ): DriveDetector.State.On.Movement {
        return DriveDetector.State.On.Movement(tripId)
    }
}

/*
 * Wraps the Driving state constructor as a stateless (String) -> Driving function object; each
 * call builds a state for the trip id.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector

private object DrivingStateFactory : (String) -> DriveDetector.State.On.Driving {
    override fun invoke(
        tripId: String,
    ): DriveDetector.State.On.Driving {
        return DriveDetector.State.On.Driving(tripId)
    }
}

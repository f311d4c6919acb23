/*
 * Wraps the NotDriving state constructor as a stateless (String) -> NotDriving function object
 * that hands the trip id straight to the new state.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector

private object NotDrivingStateFactory : (String) -> DriveDetector.State.On.NotDriving {
    override fun invoke(
        tripId: String,
    ): DriveDetector.State.On.NotDriving {
        return DriveDetector.State.On.NotDriving(tripId)
    }
}

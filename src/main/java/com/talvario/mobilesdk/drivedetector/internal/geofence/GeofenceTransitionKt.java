/*
 * Maps a transition to its opposite, so Enter gives Exit and Exit gives Enter.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import kotlin.NoWhenBranchMatchedException;

public final class GeofenceTransitionKt {

    public static final GeofenceTransition opposite(GeofenceTransition geofenceTransition) {
        switch (geofenceTransition) {
            case Enter:
                return GeofenceTransition.Exit;
            case Exit:
                return GeofenceTransition.Enter;
            // Cannot be reached with the two constants; a null argument throws
            // NullPointerException at the switch instead.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

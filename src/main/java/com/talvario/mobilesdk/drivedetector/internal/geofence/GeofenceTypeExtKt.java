/*
 * Converts between transitions and integer codes.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import kotlin.NoWhenBranchMatchedException;

public final class GeofenceTypeExtKt {
    /**
     * Only 1 and 2 are accepted: 1 gives Enter and 2 gives Exit. Any other code, such as 3, throws
     * IllegalStateException with the message Unhandled transition type: 3.
     */
    public static final GeofenceTransition toGeofenceTransition(int transitionType) {
        if (transitionType != 1) {
            if (transitionType == 2) {
                return GeofenceTransition.Exit;
            }
            throw new IllegalStateException(("Unhandled transition type: " + transitionType).toString());
        }
        return GeofenceTransition.Enter;
    }

    /**
     * This is the inverse of toGeofenceTransition, so converting a transition to a code and back
     * returns the same constant.
     */
    public static final int toOsValue(GeofenceTransition geofenceTransition) {
        switch (geofenceTransition) {
            case Enter:
                return 1;
            case Exit:
                return 2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

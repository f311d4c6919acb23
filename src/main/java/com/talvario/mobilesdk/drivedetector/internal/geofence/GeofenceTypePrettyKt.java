/*
 * Returns a display name for a geofence type.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import kotlin.NoWhenBranchMatchedException;

public final class GeofenceTypePrettyKt {

    /**
     * Each name matches its constant's spelling, Parked or User; a null argument throws
     * NullPointerException at the switch.
     */
    public static final String getPretty(GeofenceType geofenceType) {
        switch (geofenceType) {
            case Parked:
                return "Parked";
            case User:
                return "User";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

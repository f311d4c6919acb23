/*
 * Maps a domain GeofenceTransition to the mixed-case names "Enter" and "Exit" for debug text, and
 * throws NoWhenBranchMatchedException for any other constant.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceTransition;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceTransitionPrettyKt {
    public static final String getPretty(GeofenceTransition geofenceTransition) {
        Intrinsics.checkNotNullParameter(geofenceTransition, "<this>");
        switch (geofenceTransition) {
            case Enter:
                return "Enter";
            case Exit:
                return "Exit";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

/*
 * Translates geofence transitions one to one between the domain enum and the database enum, Enter
 * to ENTER and Exit to EXIT. The geofence mapper uses it for both the transition and the initial
 * trigger.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.mapper;

import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceTransition;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTransitionEntity;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionTypeMapperKt {

    public static final GeofenceTransitionEntity toDatabase(GeofenceTransition geofenceTransition) {
        Intrinsics.checkNotNullParameter(geofenceTransition, "<this>");
        // The check above stops a null argument, so the switch only sees a real constant. A
        // constant without a case reaches the default and throws.
        switch (geofenceTransition) {
            case Enter:
                return GeofenceTransitionEntity.ENTER;
            case Exit:
                return GeofenceTransitionEntity.EXIT;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final GeofenceTransition toDomain(GeofenceTransitionEntity geofenceTransitionEntity) {
        Intrinsics.checkNotNullParameter(geofenceTransitionEntity, "<this>");
        switch (geofenceTransitionEntity) {
            case ENTER:
                return GeofenceTransition.Enter;
            case EXIT:
                return GeofenceTransition.Exit;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

/*
 * Translates geofence types one to one between the domain enum and the database enum: Parked
 * becomes PARKED and User becomes USER, and the reverse on reading.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.mapper;

import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceType;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTypeEntity;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceTypeMapperKt {

    public static final GeofenceTypeEntity toDatabase(GeofenceType geofenceType) {
        Intrinsics.checkNotNullParameter(geofenceType, "<this>");
        // Any constant without a case falls to the default and throws NoWhenBranchMatchedException
        // instead of returning null, so a new domain constant needs a case here.
        switch (geofenceType) {
            case Parked:
                return GeofenceTypeEntity.PARKED;
            case User:
                return GeofenceTypeEntity.USER;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final GeofenceType toDomain(GeofenceTypeEntity geofenceTypeEntity) {
        Intrinsics.checkNotNullParameter(geofenceTypeEntity, "<this>");
        // The same rule applies in reverse: an entity constant without a case throws.
        switch (geofenceTypeEntity) {
            case PARKED:
                return GeofenceType.Parked;
            case USER:
                return GeofenceType.User;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

/*
 * Maps a geofence identifier, made of a geofence type and the time it was planted, to and from its
 * entity by handing each part to the type mapper and the time mapper.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.mapper;

import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceId;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceIdEntity;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceIdMapperKt {
    public static final GeofenceIdEntity toDatabase(GeofenceId geofenceId) {
        Intrinsics.checkNotNullParameter(geofenceId, "<this>");
        return new GeofenceIdEntity(GeofenceTypeMapperKt.toDatabase(geofenceId.getType()), DdTimeMapperKt.toDatabase(geofenceId.getPlantTime()));
    }

    public static final GeofenceId toDomain(GeofenceIdEntity geofenceIdEntity) {
        Intrinsics.checkNotNullParameter(geofenceIdEntity, "<this>");
        // The entity exposes the planted time through getTime, so that value becomes the
        // identifier's plant time.
        return new GeofenceId(GeofenceTypeMapperKt.toDomain(geofenceIdEntity.getType()), DdTimeMapperKt.toDomain(geofenceIdEntity.getTime()));
    }
}

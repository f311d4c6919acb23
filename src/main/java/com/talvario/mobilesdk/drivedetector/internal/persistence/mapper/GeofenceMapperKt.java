/*
 * Converts a whole geofence to and from its database entity. Going out, the identifier is split
 * into separate type and plant-time fields, stored next to the transition, the optional initial
 * trigger, the location and the radius. Coming back, those two fields are joined into a new
 * identifier. Each nested value goes through its matching mapper, and the radius is copied as is.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.mapper;

import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceId;
import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceTransition;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.DdTimeEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTransitionEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTypeEntity;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceMapperKt {
    public static final GeofenceEntity toDatabase(Geofence geofence) {
        Intrinsics.checkNotNullParameter(geofence, "<this>");
        GeofenceTypeEntity typeEntity = GeofenceTypeMapperKt.toDatabase(geofence.getId().getType());
        DdTimeEntity plantTimeEntity = DdTimeMapperKt.toDatabase(geofence.getId().getPlantTime());
        GeofenceTransitionEntity transitionEntity = TransitionTypeMapperKt.toDatabase(geofence.getTransition());
        // The initial trigger may be null. A null trigger is stored as null instead of being
        // passed to the transition mapper, whose null check would throw.
        GeofenceTransition initialTrigger = geofence.getInitialTrigger();
        return new GeofenceEntity(typeEntity, plantTimeEntity, transitionEntity, initialTrigger != null ? TransitionTypeMapperKt.toDatabase(initialTrigger) : null, EventLocationMapperKt.toDatabase(geofence.getLocation()), geofence.getRadius());
    }

    public static final Geofence toDomain(GeofenceEntity geofenceEntity) {
        Intrinsics.checkNotNullParameter(geofenceEntity, "<this>");
        // The identifier is rebuilt inline from the entity's flat type and plant-time fields,
        // without going through the geofence-id mapper.
        GeofenceId geofenceId = new GeofenceId(GeofenceTypeMapperKt.toDomain(geofenceEntity.getType()), DdTimeMapperKt.toDomain(geofenceEntity.getPlantTime()));
        GeofenceTransition transition = TransitionTypeMapperKt.toDomain(geofenceEntity.getTransition());
        GeofenceTransitionEntity initialTrigger = geofenceEntity.getInitialTrigger();
        return new Geofence(geofenceId, transition, initialTrigger != null ? TransitionTypeMapperKt.toDomain(initialTrigger) : null, EventLocationMapperKt.toDomain(geofenceEntity.getLocation()), geofenceEntity.getRadius());
    }
}

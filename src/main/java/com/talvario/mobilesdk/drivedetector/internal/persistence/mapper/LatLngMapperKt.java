/*
 * Copies a latitude and longitude pair to and from its database entity, with latitude first in
 * both constructors. The event-location mapper flattens coordinates itself and does not call these
 * methods.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.mapper;

import com.talvario.mobilesdk.drivedetector.internal.persistence.model.LatLngEntity;
import com.talvario.mobilesdk.drivedetector.internal.util.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class LatLngMapperKt {
    public static final LatLngEntity toDatabase(LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "<this>");
        return new LatLngEntity(latLng.getLatitude(), latLng.getLongitude());
    }

    public static final LatLng toDomain(LatLngEntity latLngEntity) {
        Intrinsics.checkNotNullParameter(latLngEntity, "<this>");
        return new LatLng(latLngEntity.getLatitude(), latLngEntity.getLongitude());
    }
}

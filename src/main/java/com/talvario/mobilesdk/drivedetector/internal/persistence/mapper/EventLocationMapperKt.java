/*
 * Converts an event location to and from its database entity. On the way out the nested coordinate
 * pair is flattened into separate latitude and longitude values, and on the way back a new
 * coordinate object is rebuilt from them. Both time values pass through the time mapper.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.mapper;

import com.talvario.mobilesdk.drivedetector.internal.persistence.model.EventLocationEntity;
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocation;
import com.talvario.mobilesdk.drivedetector.internal.util.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class EventLocationMapperKt {
    public static final EventLocationEntity toDatabase(EventLocation eventLocation) {
        Intrinsics.checkNotNullParameter(eventLocation, "<this>");
        return new EventLocationEntity(eventLocation.getLatLng().getLatitude(), eventLocation.getLatLng().getLongitude(), eventLocation.getAccuracy(), DdTimeMapperKt.toDatabase(eventLocation.getPayloadTime()), DdTimeMapperKt.toDatabase(eventLocation.getTime()));
    }

    public static final EventLocation toDomain(EventLocationEntity eventLocationEntity) {
        Intrinsics.checkNotNullParameter(eventLocationEntity, "<this>");
        return new EventLocation(new LatLng(eventLocationEntity.getLatitude(), eventLocationEntity.getLongitude()), eventLocationEntity.getAccuracy(), DdTimeMapperKt.toDomain(eventLocationEntity.getPayloadTime()), DdTimeMapperKt.toDomain(eventLocationEntity.getTime()));
    }
}

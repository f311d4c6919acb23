/*
 * Converts a trip, with its start time, stop time and optional last location, to and from its
 * database entity. Writing always produces an entity with id 0. Reading drops the entity's id
 * because the domain trip has no field for it, so a trip read back and written again gets id 0
 * once more.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.mapper;

import com.talvario.mobilesdk.drivedetector.internal.persistence.model.DdTimeEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.EventLocationEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.TripEntity;
import com.talvario.mobilesdk.drivedetector.internal.trip.Trip;
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocation;

import kotlin.jvm.internal.Intrinsics;

public final class TripMapperKt {
    public static final TripEntity toDatabase(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "<this>");
        DdTimeEntity startTime = DdTimeMapperKt.toDatabase(trip.getStartTime());
        DdTimeEntity stopTime = DdTimeMapperKt.toDatabase(trip.getStopTime());
        // A trip with no last location is stored with a null location rather than calling the
        // location mapper, which rejects null.
        EventLocation lastLocation = trip.getLastLocation();
        // id 0 is the entity's default id
        return new TripEntity(0L, startTime, stopTime, lastLocation != null ? EventLocationMapperKt.toDatabase(lastLocation) : null);
    }

    public static final Trip toDomain(TripEntity tripEntity) {
        Intrinsics.checkNotNullParameter(tripEntity, "<this>");
        EventLocationEntity lastLocation = tripEntity.getLastLocation();
        return new Trip(DdTimeMapperKt.toDomain(tripEntity.getStartTime()), DdTimeMapperKt.toDomain(tripEntity.getStopTime()), lastLocation != null ? EventLocationMapperKt.toDomain(lastLocation) : null);
    }
}

/*
 * Converts between the domain time value and its database entity by copying the boot count, the
 * elapsed-realtime nanoseconds and the system milliseconds field for field, in the same order both
 * ways.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.mapper;

import com.talvario.mobilesdk.drivedetector.internal.persistence.model.DdTimeEntity;
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

import kotlin.jvm.internal.Intrinsics;

public final class DdTimeMapperKt {
    public static final DdTimeEntity toDatabase(DdTime ddTime) {
        // Both methods throw on a null argument before they read any field.
        Intrinsics.checkNotNullParameter(ddTime, "<this>");
        return new DdTimeEntity(ddTime.getBootCount(), ddTime.getElapsedRealtimeNanos(), ddTime.getSystemMillis());
    }

    public static final DdTime toDomain(DdTimeEntity ddTimeEntity) {
        Intrinsics.checkNotNullParameter(ddTimeEntity, "<this>");
        return new DdTime(ddTimeEntity.getBootCount(), ddTimeEntity.getElapsedRealtimeNanos(), ddTimeEntity.getSystemMillis());
    }
}

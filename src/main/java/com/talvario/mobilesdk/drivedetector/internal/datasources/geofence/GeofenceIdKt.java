/*
 * Formats a GeofenceId as "GeofenceId(type=...,age=...)", with no space after the comma. The type
 * uses its pretty name, and the age comes from passing the plant time to the supplied
 * AgeFormatter.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceTypePrettyKt;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceIdKt {
    public static final String pretty(GeofenceId geofenceId, AgeFormatter ageFormatter) {
        Intrinsics.checkNotNullParameter(geofenceId, "<this>");
        Intrinsics.checkNotNullParameter(ageFormatter, "ageFormatter");
        return "GeofenceId(type=" + GeofenceTypePrettyKt.getPretty(geofenceId.getType()) + ",age=" + ageFormatter.prettyAgeFromDdTime(geofenceId.getPlantTime()) + ")";
    }
}

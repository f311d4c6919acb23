/*
 * Helpers over recognition results: look up the confidence for one activity type, read the most
 * probable type, and package a result's clock values into a DdTime.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class OsActivityRecognitionResultKt {
    public static final int confidenceOfType(List<? extends OsDetectedActivity> list, int type) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // First activity of the requested type, if any
        OsDetectedActivity osDetectedActivity = null;
        // Linear scan that stops at the first entry of the requested type; for [IN_VEHICLE 70,
        // STILL 20], type 3 gives 20.
        for (OsDetectedActivity candidate : list) {
            if (candidate.getType() == type) {
                osDetectedActivity = candidate;
                break;
            }
        }
        if (osDetectedActivity != null) {
            return osDetectedActivity.getConfidence();
        }
        // Returns 0 when no entry matches, which reads the same as a listed type with 0%
        // confidence.
        return 0;
    }

    public static final DdTime getDdTime(OsActivityRecognitionResult osActivityRecognitionResult) {
        Intrinsics.checkNotNullParameter(osActivityRecognitionResult, "<this>");
        return new DdTime(osActivityRecognitionResult.getBootCount(), osActivityRecognitionResult.getElapsedRealtimeNanos(), osActivityRecognitionResult.getTime());
    }

    public static final Integer getMostProbableType(List<? extends OsDetectedActivity> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // The first entry is treated as most probable; an empty list yields null rather than a
        // type.
        OsDetectedActivity osDetectedActivity = (OsDetectedActivity) CollectionsKt.firstOrNull(list);
        if (osDetectedActivity == null) {
            return null;
        }
        return Integer.valueOf(osDetectedActivity.getType());
    }
}
